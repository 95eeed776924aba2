/*
 * Lists SignInfo entries as cards with a title, a category, two remote images loaded through Glide
 * and a heart toggle backed by the wp_post table of a FavoritesDbHelper. The constructor creates
 * the table if it is absent, then each bind queries it by the item id to choose the filled or the
 * outline heart. Tapping the heart inserts or deletes the matching row. Tapping the image area
 * opens PageViewActivity at that position with the whole list, but only while a network is
 * connected. Taps on rows at even positions also load and show an interstitial ad.
 */
package com.qualefen.trafficsigninfopakistan.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.qualefen.trafficsigninfopakistan.FavoritesDbHelper;
import com.qualefen.trafficsigninfopakistan.PageViewActivity;
import com.qualefen.trafficsigninfopakistan.R;
import com.qualefen.trafficsigninfopakistan.model.SignInfo;

import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {
    ArrayList<SignInfo> items;
    Context context;
    /**
     * Static, so each new DetailsAdapter replaces the helper that every instance, and any outside
     * reader of DetailsAdapter.database, uses.
     */
    public static FavoritesDbHelper database;

    public DetailsAdapter(ArrayList<SignInfo> items, Context context) {
        this.items = items;
        this.context = context;
        database = new FavoritesDbHelper(context);
        // Rows are keyed on fav_id, an autoincrement counter; the sign's own id is a plain text
        // column, and the lookups below count rows whose id matches.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS wp_post" + "("
                + "fav_id INTEGER PRIMARY KEY AUTOINCREMENT " + ","
                + "id VARCHAR"
                + ", title VARCHAR"
                + ", eng VARCHAR"
                + ", urdu VARCHAR"
                + ", cat_id VARCHAR"
                + ", cat_title VARCHAR"
                + ")";
        // IF NOT EXISTS makes this a no-op when the table is already there, so building several
        // adapters leaves stored favorites in place.
        database.execute(CREATE_TABLE);
    }

    /**
     * Last animated position; starting at -1 means the first bind always animates.
     */
    private int lastPosition = -1;
    private void animateEntry(View view, int position) {
        // Either branch fires whenever position differs from lastPosition, so rows animate on both
        // downward and upward scrolls.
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
    public void onBindViewHolder(@NonNull DetailsAdapter.DetailsViewHolder holder, int position) {
        String urlImg;
        String urlImg2;
        final SignInfo item = items.get(position);
        Typeface fontRale = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");
        holder.titleView.setTypeface(fontRale);
        holder.categoryView.setTypeface(fontRale);
        holder.titleView.setText(item.getTitle());
        holder.categoryView.setText(item.getCatTitle());
        urlImg = item.getEng();
        // The eng and urdu fields serve as image sources. RESOURCE disk caching keeps only the
        // decoded image, and a white colour fills the view while loading and on failure.
        Glide.with(context)
                .load(urlImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.colorWhite)
                .error(R.color.colorWhite)
                .into(holder.engView);
        urlImg2 = item.getUrdu();
        Glide.with(context)
                .load(urlImg2)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.colorWhite)
                .error(R.color.colorWhite)
                .into(holder.urduView);
        // Single quotes in the id are doubled so the value stays inside the SQL string literal,
        // e.g. a'b becomes 'a''b'. A count above zero means the sign is already a favorite.
        Cursor cursor = database.getData("SELECT * FROM wp_post where id='" + String.valueOf(item.getId()).replace("'", "''") + "'");
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            try {
                holder.favView.setImageResource(R.drawable.ic_favorite_black_24dp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.favView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        // The click queries the table again, so the toggle follows the table's current state
        // rather than the icon set at bind time.
        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Cursor cursor = database.getData("SELECT * FROM wp_post where id='" + String.valueOf(item.getId()).replace("'", "''") + "'");
                int count = cursor.getCount();
                cursor.close();

                try {
                    // If found, switch to the outline icon and delete by id; if not found, switch
                    // to the filled icon and insert the item's six fields.
                    if (count > 0) {
                        holder.favView.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        database.delete(item.getId());
                    } else {
                        holder.favView.setImageResource(R.drawable.ic_favorite_black_24dp);
                        database.insert(item.getId(), item.getTitle(), item.getEng(), item.getUrdu(), item.getCatId(), item.getCatTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // position is the value captured when this row was bound. Even positions (0, 2, 4)
                // request an ad on each tap; odd ones never do.
                if (position % 2 == 0) {
                    showInterstitialAd();
                }
            }
        });

        holder.imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActiveNetworkInfo returns null when there is no active network, so the null
                // check must come before isConnected.
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (position % 2 == 0) {
                        showInterstitialAd();
                    }

                    // The target receives the tapped index under "position" and the full list as a
                    // Serializable under "ARRAYLIST" inside the "BUNDLE" extra, so these keys have
                    // to match what PageViewActivity reads.
                    Intent intent = new Intent(context, PageViewActivity.class);
                    intent.putExtra("position", position);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", items);
                    intent.putExtra("BUNDLE", args);
                    context.startActivity(intent);
                } else {
                    // When offline, only a toast appears: no activity starts and no ad is
                    // requested.
                    Toast.makeText(context, "Network Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });

        animateEntry(holder.itemView, position);
    }

    @NonNull
    @Override
    public DetailsAdapter.DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.details_card, parent, false);
        DetailsViewHolder viewHolder = new DetailsViewHolder(view);

        return viewHolder;
    }

    /**
     * Holds the card's views, found once at creation; imagesLayout is the tap target that opens
     * the page view.
     */
    class DetailsViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView;
        TextView titleView;
        ImageView engView;
        ImageView urduView;
        ImageView favView;
        LinearLayout imagesLayout;

        public DetailsViewHolder(@NonNull View view) {
            super(view);
            categoryView = view.findViewById(R.id.cats);
            titleView = view.findViewById(R.id.title);
            engView = view.findViewById(R.id.eng);
            urduView = view.findViewById(R.id.urdu);
            favView = view.findViewById(R.id.fav);
            imagesLayout = view.findViewById(R.id.images);
        }
    }

    /**
     * Each call builds a new interstitial using the ad unit id from resources, with a G maximum
     * content rating passed as AdMob network extras. Nothing is kept between calls, so two quick
     * taps load two separate ads.
     */
    private void showInterstitialAd() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        final PublisherInterstitialAd mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(context.getResources().getString(R.string.app_name_interstitial_id));
        PublisherAdRequest.Builder adrequest = new PublisherAdRequest.Builder();
        adrequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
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

            // The ad shows as soon as loading finishes; the other callbacks are empty, so load
            // failures produce no visible effect.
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
}
