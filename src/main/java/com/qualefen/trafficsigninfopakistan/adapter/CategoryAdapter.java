/*
 * Binds a list of CategoryItem entries to cards inflated from main_card, writing each item's sign,
 * title and count into three text views. onCreateViewHolder inflates a card and caches its views
 * in a CategoryViewHolder. onBindViewHolder fills those views from the list entry at the given
 * position, applies two typefaces loaded from assets, then slides the card in through
 * animateEntry. The constructor stores the caller's list reference, so changes the caller makes to
 * that list appear once RecyclerView rebinds.
 */
package com.qualefen.trafficsigninfopakistan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualefen.trafficsigninfopakistan.R;
import com.qualefen.trafficsigninfopakistan.model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    ArrayList<CategoryItem> items;
    Context context;

    public CategoryAdapter(ArrayList<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Position of the most recently animated row. It starts at -1, so position 0 is greater and
     * animates on the very first bind.
     */
    private int lastPosition = -1;

    private void animateEntry(View view, int position) {
        // Both branches load the same slide_in_left animation, so any bind whose position differs
        // from lastPosition animates, whether scrolling down or up; rebinding the row animated
        // last runs no animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastPosition = position;
        }
        if (position < lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        // Both typeface asset paths come from string resources, and both fonts are loaded from
        // assets again on every bind.
        Typeface fontAws = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.fontawesome));
        Typeface fontRale = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.fontrale));
        holder.titleView.setTypeface(fontRale);
        holder.signView.setTypeface(fontAws);
        holder.titleView.setText(item.getTitle());
        holder.signView.setText(item.getSign());
        holder.countsView.setText(item.getCounts());

        animateEntry(holder.itemView, position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.main_card, viewGroup, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);

        return viewHolder;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView signView;
        TextView titleView;
        TextView countsView;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            // Views are looked up once per inflated card, so later binds reuse them instead of
            // searching the view tree each time.
            signView = view.findViewById(R.id.sign);
            titleView = view.findViewById(R.id.title);
            countsView = view.findViewById(R.id.counts);
        }
    }
}
