/*
 * Holds one category's display values as immutable strings for CategoryAdapter.
 */
package com.qualefen.trafficsigninfopakistan.model;

/**
 * One category row: its title, its sign glyph (drawn in the icon font) and how many signs it holds.
 */
public class CategoryItem {
    private final String title;
    private final String sign;
    /**
     * Already text, made by MainActivity from the length of the signs array; for example, "3".
     */
    private final String counts;

    public CategoryItem(String title, String sign, String counts) {
        this.title = title;
        this.sign = sign;
        this.counts = counts;
    }

    public String getTitle() {
        return title;
    }

    public String getSign() {
        return sign;
    }

    public String getCounts() {
        return counts;
    }
}
