package com.galnoto.dorrotro.myaccount.address.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The backend's reverse geocoding answer: a status ("OK"), the addresses found, or an error message. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeocodeResponse {
    @JsonProperty("status")
    public String status;
    @JsonProperty("results")
    public List<GeocodeResult> results;
    @JsonProperty("error_message")
    public String errorMessage;
}
