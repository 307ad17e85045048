package com.galnoto.dorrotro.ctc.listeners;

import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

/** The complete-the-collection rows' clicks (onItemAction) and the basket's hand-over of a product to add. */
public interface CtcListener extends ErrorActionCallback {

    /** The product's pick is ready for the basket: the shopper's own or a guest's. */
    void addToBasketById(int productId);

    void onItemSelectedForBasket(String id, String sku);
}
