package com.galnoto.dorrotro.bx2.algolia.data;

/** The row under the results that searches for the whole query. */
public class FooterItem {

    public final String query;
    /** The query, as the Unbxd version of the page reads it. */
    public final String text;

    public FooterItem(String query) {
        this.query = query;
        this.text = query;
    }
}
