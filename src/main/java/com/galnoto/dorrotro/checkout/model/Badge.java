package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A label shown on a product's tile, such as best seller. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Badge implements Serializable {
    @JsonProperty("name")
    public String name;
}
