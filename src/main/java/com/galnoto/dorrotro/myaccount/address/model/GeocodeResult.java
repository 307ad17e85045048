package com.galnoto.dorrotro.myaccount.address.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One address the reverse geocoding found: its parts and its whole text. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeocodeResult {
    @JsonProperty("address_components")
    public List<AddressComponent> addressComponents;
    @JsonProperty("formatted_address")
    public String formattedAddress;
}
