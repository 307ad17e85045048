package com.galnoto.dorrotro.bx2.algolia.categories.data;

/** A product to add to or take off the favourites, with its place in the list. */
public class FavouriteRequest {
    private final ProductItem productItem;
    private final int position;

    public FavouriteRequest(ProductItem productItem, int position) {
        this.productItem = productItem;
        this.position = position;
    }

    public ProductItem getProductItem() {
        return productItem;
    }

    public int getPosition() {
        return position;
    }
}
