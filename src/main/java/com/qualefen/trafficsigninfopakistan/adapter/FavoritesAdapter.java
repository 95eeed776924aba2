/*
 * Shows saved favorites as fav_cardview cards and lets a tap on the heart remove one. Like
 * DetailsAdapter, it creates the wp_post table if missing through its own FavoritesDbHelper and
 * queries it by id during each bind to set the filled heart. It loads the eng and urdu images
 * through Glide. A heart tap deletes the stored row, drops the entry from the in-memory list and
 * refreshes the whole list; taps at even positions also fire an interstitial ad.
 */
package com.qualefen.trafficsigninfopakistan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.qualefen.trafficsigninfopakistan.FavoritesDbHelper;
import com.qualefen.trafficsigninfopakistan.R;
import com.qualefen.trafficsigninfopakistan.model.SignInfo;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder> {
    ArrayList<SignInfo> items;
    Context context;
    /**
     * An instance field, unlike the static helper in DetailsAdapter, so each adapter creates its
     * own.
     */
    FavoritesDbHelper database;

    public FavoritesAdapter(ArrayList<SignInfo> items, Context context) {
        this.items = items;
        this.context = context;
        database = new FavoritesDbHelper(context);
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS wp_post" + "("
                + "fav_id INTEGER PRIMARY KEY AUTOINCREMENT " + ","
                + "id VARCHAR"
                + ", title VARCHAR"
                + ", eng VARCHAR"
                + ", urdu VARCHAR"
                + ", cat_id VARCHAR"
                + ", cat_title VARCHAR"
                + ")";
        // IF NOT EXISTS leaves an existing table and its rows untouched, so this adapter works
        // whether or not DetailsAdapter has run first.
        database.execute(CREATE_TABLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FavoritesAdapter.FavoritesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.fav_cardview, parent, false);
        FavoritesAdapter.FavoritesViewHolder viewHolder = new FavoritesAdapter.FavoritesViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritesAdapter.FavoritesViewHolder holder, int position) {
        String urlImg;
        String urlImg2;
        int count;
        final SignInfo item = items.get(position);

        // Doubled single quotes keep the id inside the SQL literal. When a matching row exists the
        // filled heart is set; otherwise the icon is left as it is.
        Cursor cursor = database.getData("SELECT * FROM wp_post where id='" + String.valueOf(item.getId()).replace("'", "''") + "'");
        count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            try {
                holder.favView.setImageResource(R.drawable.ic_favorite_black_24dp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Typeface fontRale = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");
        holder.titleView.setTypeface(fontRale);
        holder.categoryView.setTypeface(fontRale);
        holder.titleView.setText(item.getTitle());
        holder.categoryView.setText(item.getCatTitle());
        urlImg = item.getEng();

        // DiskCacheStrategy.ALL caches both the downloaded data and the decoded image, so
        // favorites shown again can load from disk. White appears while loading and on error.
        Glide.with(context)
                .load(urlImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.colorWhite)
                .error(R.color.colorWhite)
                .into(holder.engView);
        urlImg2 = item.getUrdu();
        Glide.with(context)
                .load(urlImg2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.colorWhite)
                .error(R.color.colorWhite)
                .into(holder.urduView);
        // The ad request comes first, so an even-position tap fires an ad even when no row is
        // found.
        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position % 2 == 0) {
                    showInterstitialAd();
                }
                // The table is queried again at tap time, so the action follows the table rather
                // than the icon. With no match, the tap does nothing further.
                Cursor cursor = database.getData("SELECT * FROM wp_post where id='" + String.valueOf(item.getId()).replace("'", "''") + "'");
                int count = cursor.getCount();
                cursor.close();
                if (count > 0) {
                    try {
                        holder.favView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        database.delete(item.getId());

                        // position is the value captured at bind time. Removing it and calling
                        // notifyDataSetChanged rebinds every visible row, so each listener picks
                        // up its new position. For example, removing row 1 of 3 makes the former
                        // row 2 rebind as position 1.
                        items.remove(position);
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as in DetailsAdapter but without the content-rating extras: a new interstitial per
     * call, shown from onAdLoaded once loaded, with the other callbacks left empty.
     */
    private void showInterstitialAd() {
        final PublisherInterstitialAd mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(context.getResources().getString(R.string.app_name_interstitial_id));
        PublisherAdRequest.Builder adrequest = new PublisherAdRequest.Builder();
        mPublisherInterstitialAd.loadAd(adrequest.build());
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                if (mPublisherInterstitialAd.isLoaded()) {
                    mPublisherInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Caches the card's views; unlike the details card, it has no image-area tap target.
     */
    class FavoritesViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView;
        TextView titleView;
        ImageView engView;
        ImageView urduView;
        ImageView favView;

        public FavoritesViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.cats);
            titleView = itemView.findViewById(R.id.title);
            engView = itemView.findViewById(R.id.eng);
            urduView = itemView.findViewById(R.id.urdu);
            favView = itemView.findViewById(R.id.fav);
        }
    }
}
