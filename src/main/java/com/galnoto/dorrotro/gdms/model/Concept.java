package com.galnoto.dorrotro.gdms.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** A concept (brand) of the cart whose products are delivered together, with the dates it delivers on. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Concept {

    @JsonProperty("name")
    private String name;
    @JsonProperty("products")
    private List<ProductItem> products = new ArrayList<>();
    @JsonProperty("deliveryDates")
    private List<DeliveryDate> deliveryDates = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public List<DeliveryDate> getDeliveryDates() {
        return deliveryDates;
    }
}
