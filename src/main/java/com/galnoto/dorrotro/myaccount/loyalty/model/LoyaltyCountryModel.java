/*
 * Extends the shared Country model with a loyaltyCountryCode value read from the same-named JSON
 * key.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Country;

public class LoyaltyCountryModel extends Country {

    @JsonProperty("loyaltyCountryCode")
    public String loyaltyCountryCode;
}
