package com.galnoto.dorrotro.checkout.model;

/**
 * The checkout's shared state while the billing page is open: the cart being paid, the store
 * it is collected from and the instalment plan chosen for the card. The billing page clears it.
 */
public class CartHolder {

    private static CartHolder instance;

    public CCStoreModel store;
    private CheckoutCart cart;
    private InstallmentSelection installmentSelection;

    public static synchronized CartHolder getInstance() {
        if (instance == null) {
            instance = new CartHolder();
        }
        return instance;
    }

    public CheckoutCart getCart() {
        return cart;
    }

    public void setCart(CheckoutCart cart) {
        this.cart = cart;
    }

    public CCStoreModel getStore() {
        return store;
    }

    public InstallmentSelection getInstallmentSelection() {
        return installmentSelection;
    }

    public void setInstallmentSelection(InstallmentSelection installmentSelection) {
        this.installmentSelection = installmentSelection;
    }

    public void clear() {
        store = null;
        cart = null;
        installmentSelection = null;
    }
}
