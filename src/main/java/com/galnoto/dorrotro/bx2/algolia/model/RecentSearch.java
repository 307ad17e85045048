package com.galnoto.dorrotro.bx2.algolia.model;

/** One of the shopper's recent searches. */
public class RecentSearch {

    private final String query;

    public RecentSearch(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
