package com.galnoto.dorrotro.checkout.viewmodel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An offer the cart qualifies for: its type (777 buy a quantity and pay a fixed value, 778 an
 * instant discount), the quantity and amount of the first, the message of the second.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Promo {
    @JsonProperty("offerType")
    public int offerType;
    @JsonProperty("quantity")
    public int quantity;
    @JsonProperty("amount")
    public String amount;
    @JsonProperty("message")
    public String message;
}
