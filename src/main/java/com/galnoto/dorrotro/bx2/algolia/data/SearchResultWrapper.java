package com.galnoto.dorrotro.bx2.algolia.data;

/** A suggestion as a row of the search results. */
public class SearchResultWrapper {

    private final AutoSuggestItem item;

    public SearchResultWrapper(AutoSuggestItem item) {
        this.item = item;
    }

    public AutoSuggestItem getItem() {
        return item;
    }
}
