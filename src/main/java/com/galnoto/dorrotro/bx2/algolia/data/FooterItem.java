package com.galnoto.dorrotro.bx2.algolia.data;

/** The row under the results that searches for the whole query. */
public class FooterItem {

    public final String query;

    public FooterItem(String query) {
        this.query = query;
    }
}
