package com.galnoto.dorrotro.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

import java.util.ArrayList;

/** What a cart and an order both carry: their entries and their prices. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillingData {
    @JsonProperty("entries")
    public ArrayList<Entry> entries = new ArrayList<>();
    @JsonProperty("subTotal")
    public Price subTotal;
    @JsonProperty("deliveryCost")
    public Price deliveryCost;
    @JsonProperty("totalDiscounts")
    public Price totalDiscounts;
    @JsonProperty("totalPrice")
    public Price totalPrice;
    /** The entries a cancel, return or exchange changed. */
    @JsonProperty("entryList")
    public ArrayList<Entry> entryList = new ArrayList<>();
}
