package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The cart as the home page's cart component shows it: its code and how many units it holds at what total. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class CartResponse {
    @JsonProperty("code")
    private String code;
    @JsonProperty("totalUnitCount")
    private int totalUnitCount;
    @JsonProperty("totalPrice")
    private double totalPrice;

    public String getCode() {
        return code;
    }

    public int getTotalUnitCount() {
        return totalUnitCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
