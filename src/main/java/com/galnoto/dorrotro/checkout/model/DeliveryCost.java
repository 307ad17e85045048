package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

/** The delivery cost of one concept's items. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeliveryCost {
    @JsonProperty("concept")
    public String concept;
    @JsonProperty("deliveryCost")
    public Price deliveryCost;
}
