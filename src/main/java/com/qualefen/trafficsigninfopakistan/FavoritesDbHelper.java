/*
 * Wraps the favorites.db SQLite file: execute and getData take raw SQL, while insert and delete
 * store or remove one sign's six columns in wp_post.
 */
package com.qualefen.trafficsigninfopakistan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database. The adapters create its wp_post table themselves, through execute.
 */
public class FavoritesDbHelper extends SQLiteOpenHelper {

    public FavoritesDbHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    /**
     * Creates no tables, so wp_post exists only after an execute call has made it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public Cursor getData(String sql) {
        // The caller gets an open cursor and must close it.
        return getReadableDatabase().rawQuery(sql, null);
    }

    public void insert(String id, String title, String eng, String urdu, String catId, String catTitle) {
        // Bound arguments keep quotes in values literal, so an id such as it's is stored as
        // written.
        getWritableDatabase().execSQL("INSERT INTO wp_post (id, title, eng, urdu, cat_id, cat_title) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{id, title, eng, urdu, catId, catTitle});
    }

    /**
     * Removes every wp_post row with this id.
     */
    public void delete(String id) {
        getWritableDatabase().delete("wp_post", "id = ?", new String[]{id});
    }
}
