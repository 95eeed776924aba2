/*
 * Reparses signs.json through MainActivity.categories, picks one category by the extra, builds one
 * SignInfo per sign with asset URLs for its two images, and shows them through DetailsAdapter in
 * the shared list layout.
 */
package com.qualefen.trafficsigninfopakistan;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.qualefen.trafficsigninfopakistan.adapter.DetailsAdapter;
import com.qualefen.trafficsigninfopakistan.model.SignInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the signs of the category at the "category" extra's index.
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index must be a row of MainActivity's list; a missing extra means 0, and an index
        // past the end of the array gives a null category.
        JSONObject category = MainActivity.categories(this).optJSONObject(getIntent().getIntExtra("category", 0));
        setTitle(category.optString("title"));
        JSONArray signs = category.optJSONArray("signs");
        ArrayList<SignInfo> items = new ArrayList<>();
        for (int i = 0; i < signs.length(); i++) {
            JSONObject sign = signs.optJSONObject(i);
            items.add(new SignInfo(sign.optString("id"), sign.optString("title"),
                    "file:///android_asset/" + sign.optString("eng"), "file:///android_asset/" + sign.optString("urdu"),
                    category.optString("id"), category.optString("title")));
        }
        MainActivity.list(this, new DetailsAdapter(items, this), RecyclerView.VERTICAL);
    }
}
