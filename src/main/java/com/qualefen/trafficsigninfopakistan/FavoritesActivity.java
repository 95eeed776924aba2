/*
 * Reads every stored favourite from wp_post into SignInfo objects and shows them through
 * FavoritesAdapter in the shared vertical list.
 */
package com.qualefen.trafficsigninfopakistan;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.qualefen.trafficsigninfopakistan.adapter.FavoritesAdapter;
import com.qualefen.trafficsigninfopakistan.model.SignInfo;

import java.util.ArrayList;

/**
 * Lists every sign stored in wp_post.
 */
public class FavoritesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<SignInfo> items = new ArrayList<>();
        // The adapter creates wp_post when it is missing, so it comes before the query.
        FavoritesAdapter adapter = new FavoritesAdapter(items, this);
        // Try-with-resources closes the cursor; the SELECT lists its columns in the constructor's
        // argument order, so getString(0) to getString(5) line up with it.
        try (Cursor cursor = new FavoritesDbHelper(this).getData("SELECT id, title, eng, urdu, cat_id, cat_title FROM wp_post")) {
            while (cursor.moveToNext()) {
                items.add(new SignInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        // The rows were added to the same list the adapter already holds, so the adapter sees them
        // once it is attached here, with no notify call needed.
        MainActivity.list(this, adapter, RecyclerView.VERTICAL);
    }
}
