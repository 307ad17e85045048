package com.galnoto.dorrotro.bx2.algolia.data;

/** One suggestion for what the shopper typed: a product's name, or a category to search within. */
public class AutoSuggestItem {

    private final String text;
    private final boolean category;
    private final String categoryCode;

    public AutoSuggestItem(String text, boolean category, String categoryCode) {
        this.text = text;
        this.category = category;
        this.categoryCode = categoryCode;
    }

    public String getText() {
        return text;
    }

    public boolean isCategory() {
        return category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
