/*
 * Pages horizontally through a list of SignInfo passed in by the caller, showing each sign's title
 * and both images. An inline adapter inflates the page layout for each item and Glide loads the
 * asset URLs into it; PagerSnapHelper turns the plain horizontal list into one-page-at-a-time
 * paging.
 */
package com.qualefen.trafficsigninfopakistan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualefen.trafficsigninfopakistan.model.SignInfo;

import java.util.ArrayList;

/**
 * Shows the signs of the "ARRAYLIST" in the "BUNDLE" extra one page each, starting at "position".
 */
public class PageViewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a Bundle under BUNDLE with the list under ARRAYLIST; the generic
        // cast cannot be checked at run time.
        ArrayList<SignInfo> items = (ArrayList<SignInfo>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        RecyclerView pages = MainActivity.list(this, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is enough; views are
                // looked up by id on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.page, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SignInfo item = items.get(position);
                View page = holder.itemView;
                ((TextView) page.findViewById(R.id.title)).setText(item.getTitle());
                // Glide loads asynchronously, and a new load into the same ImageView replaces the
                // request a recycled page still had.
                Glide.with(PageViewActivity.this).load(item.getEng()).into((ImageView) page.findViewById(R.id.eng));
                Glide.with(PageViewActivity.this).load(item.getUrdu()).into((ImageView) page.findViewById(R.id.urdu));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }, RecyclerView.HORIZONTAL);
        new PagerSnapHelper().attachToRecyclerView(pages);
        // Jumps straight to the tapped sign without animating; without the extra, the first page
        // opens.
        pages.scrollToPosition(getIntent().getIntExtra("position", 0));
    }
}
