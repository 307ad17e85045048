package com.galnoto.dorrotro.bx2.algolia.data;

/** A category that holds products matching the query, with how many. */
public class CategoryResult {

    /** The query the shown category results were found for. */
    public static String searchText;

    /** The same query, as the Unbxd version of the page reads it. */
    public static String query;

    public final Facet facet;

    public CategoryResult(Facet facet) {
        this.facet = facet;
    }

    /** The category facet: its code (to search within), its name and its product count. */
    public static class Facet {
        public final String code;
        /** The code, as the Unbxd version of the page reads it. */
        public final String categoryCode;
        public final String name;
        public final int count;

        public Facet(String code, String name, int count) {
            this.code = code;
            this.categoryCode = code;
            this.name = name;
            this.count = count;
        }
    }
}
