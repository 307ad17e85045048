package com.galnoto.dorrotro.bx2.algolia.categories.data;

/** A picked facet value shown as a chip over the list: its facet, its value and its label. */
public class FilterItem {
    private final String key;
    private final String value;
    private final String label;

    public FilterItem(String key, String value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /** The facet, as the Unbxd list names it. */
    public String getFacetKey() {
        return key;
    }

    public String getFacetValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
