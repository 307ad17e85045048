package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A gift card applied to the cart: its id (for removing it) and its number. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppliedGiftCard {
    @JsonProperty("id")
    public String id;
    @JsonProperty("number")
    public String number;
}
