package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The signed-in user's live (not yet delivered) order, for the home page's order-status component. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OrderResponse {
    @JsonProperty("code")
    private String code;
    @JsonProperty("status")
    private String status;
    @JsonProperty("total")
    private double total;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public double getTotal() {
        return total;
    }
}
