package com.galnoto.dorrotro.bx2.algolia.data;

import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

/** A product of the catalogue as the search page lists it: its name, price and page link. */
public class ProductSuggestion implements SelectionItem {

    private final String name;
    private final double price;
    private final String url;

    public ProductSuggestion(String name, double price, String url) {
        this.name = name;
        this.price = price;
        this.url = url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getPrice() {
        return (float) price;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
