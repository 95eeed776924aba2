/*
 * Carries one sign's values between the JSON, the favourites table and the adapters; no value
 * changes after construction.
 */
package com.qualefen.trafficsigninfopakistan.model;

import java.io.Serializable;

/**
 * One sign, in the order of the wp_post columns: id, title, English image URL, Urdu image URL,
 * category id and category title.
 */
public class SignInfo implements Serializable {
    /**
     * Key for wp_post rows; FavoritesDbHelper.delete removes favourites by this value.
     */
    private final String id;
    private final String title;
    private final String eng;
    private final String urdu;
    private final String catId;
    private final String catTitle;

    public SignInfo(String id, String title, String eng, String urdu, String catId, String catTitle) {
        this.id = id;
        this.title = title;
        this.eng = eng;
        this.urdu = urdu;
        this.catId = catId;
        this.catTitle = catTitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEng() {
        return eng;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatTitle() {
        return catTitle;
    }
}
