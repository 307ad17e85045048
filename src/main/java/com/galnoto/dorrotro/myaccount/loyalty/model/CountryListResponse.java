/*
 * Jackson target mapping a JSON countries array to loyalty country models.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CountryListResponse {
    @JsonProperty("countries")
    public List<LoyaltyCountryModel> country;
}
