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

    /** The suggestion's text, as the Unbxd version of the page names it. */
    public String getValue() {
        return text;
    }

    /** The category to search within, as the Unbxd version of the page names it. */
    public String getCategoryPath() {
        return categoryCode;
    }

    /** The Unbxd autosuggest type: a category suggestion is an in-field one, others are keyword suggestions. */
    public String getType() {
        return category ? "IN_FIELD" : "KEYWORD_SUGGESTION";
    }
}
