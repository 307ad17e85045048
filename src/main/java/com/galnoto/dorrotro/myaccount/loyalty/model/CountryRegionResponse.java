/*
 * Maps a reply whose countries and regions keys each hold an object that wraps the actual list.
 * The preferred country is read directly from the key spelled preferedCountry.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;

import java.util.List;

public class CountryRegionResponse {

    @JsonProperty("countries")
    private IntermediaryCountry country;

    @JsonProperty("regions")
    private IntermediaryRegions regions;

    @JsonProperty("preferedCountry")
    public LoyaltyCountryModel preferredCountry;

    /**
     * Both getters unwrap the nested list, so {"countries":{"countries":[...]}} yields that inner
     * array. They return null when the outer object was absent.
     */
    public List<LoyaltyCountryModel> getCountry() {
        return country == null ? null : country.country;
    }

    public List<Region> getRegions() {
        return regions == null ? null : regions.regionList;
    }

    public static class IntermediaryCountry {
        @JsonProperty("countries")
        List<LoyaltyCountryModel> country;
    }

    public static class IntermediaryRegions {
        @JsonProperty("regions")
        List<Region> regionList;
    }
}
