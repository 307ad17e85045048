package com.galnoto.dorrotro.product.contract;

/** The size pop-up's presenter: adds the picked product to the signed-in user's or the guest's basket. */
public interface BasketContract {

    /** Takes the pick (a size's code, or the product's where it has no sizes); the view then says whose basket it goes to. */
    void addItem(String productCode, String quantity, String cityIso);

    void addItemWithLogin(String email, String accessToken);

    void addItemAsGuest();
}
