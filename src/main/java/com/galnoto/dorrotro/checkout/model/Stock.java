package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A product's stock as the cart shows it: the units left beyond those in the cart, and its message. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stock implements Serializable {
    @JsonProperty("stockLevel")
    public int level;
    @JsonProperty("stockMessage")
    public String stockMessage;
}
