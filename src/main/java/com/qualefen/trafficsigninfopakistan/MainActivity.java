/*
 * Starts the app by reading assets/signs.json into CategoryItem rows for CategoryAdapter and
 * making each row's tap open DetailsActivity at that row's index. Other activities use its two
 * static helpers: categories parses the data file again on every call, and list installs the
 * common list layout with a given adapter as the content view.
 */
package com.qualefen.trafficsigninfopakistan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualefen.trafficsigninfopakistan.adapter.CategoryAdapter;
import com.qualefen.trafficsigninfopakistan.model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: lists the categories of assets/signs.json. A tap on a row opens its signs; the
 * options menu opens the favourites.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CategoryItem> items = new ArrayList<>();
        JSONArray categories = categories(this);
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            // Every category needs a signs array, whose length becomes the count text; for
            // example, three signs give "3".
            items.add(new CategoryItem(category.optString("title"), category.optString("sign"),
                    String.valueOf(category.optJSONArray("signs").length())));
        }
        RecyclerView list = list(this, new CategoryAdapter(items, this), RecyclerView.VERTICAL);
        // CategoryAdapter has no click of its own, so each row gets one here.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The position is read when the row is tapped, not when it attaches, so a recycled
                // view reports the category it shows now; it matches the index into categories
                // because the rows were built in array order.
                view.setOnClickListener(row -> startActivity(new Intent(MainActivity.this, DetailsActivity.class)
                        .putExtra("category", list.getChildAdapterPosition(row))));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Favorites");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds only one item, so any selection opens the favourites.
        startActivity(new Intent(this, FavoritesActivity.class));
        return true;
    }

    /**
     * The categories of the shipped data file, each with its signs.
     */
    static JSONArray categories(Context context) {
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token.
        try (Scanner scanner = new Scanner(context.getAssets().open("signs.json"), "UTF-8").useDelimiter("\\A")) {
            return new JSONArray(scanner.next());
        } catch (IOException | JSONException e) {
            // Read and parse failures become an unchecked exception, so callers need no throws
            // clause, and a broken asset stops the calling onCreate.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the list layout with this adapter as the activity's content.
     */
    static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter, int orientation) {
        activity.setContentView(R.layout.list);
        RecyclerView list = activity.findViewById(R.id.list);
        // With reverseLayout false, item 0 sits at the top, or at the left for HORIZONTAL.
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        return list;
    }
}
