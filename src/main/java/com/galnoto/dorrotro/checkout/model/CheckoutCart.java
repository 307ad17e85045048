package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.FodelCollectionPoint;

import java.util.ArrayList;

/** The cart a checkout answer carries: its entries and the pick-up point it goes to, if any. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutCart {
    @JsonProperty("entries")
    public ArrayList<Entry> entries;
    @JsonProperty("fodelCollectionPoint")
    public FodelCollectionPoint fodelCollectionPoint;
}
