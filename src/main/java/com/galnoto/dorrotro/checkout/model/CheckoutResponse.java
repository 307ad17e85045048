package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The backend's answer to a paid checkout: the cart the order was placed from. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutResponse {
    @JsonProperty("cart")
    public CheckoutCart cart;
}
