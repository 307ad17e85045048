package com.galnoto.dorrotro.checkout.model;

/**
 * Posted (sticky) to the billing page when a payment comes back refused: the message to show and
 * the cart it was for.
 */
public class ErrorMessageEvent {
    public String title;
    public String description;
    public String cartId;
    public String cartToken;

    public ErrorMessageEvent() {
    }

    public ErrorMessageEvent(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
