package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A delivery slot reserved for an order. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReservedSlot {
    @JsonProperty("deliverySlotdate")
    public String date;
    @JsonProperty("deliverySlotStartTime")
    public String startTime;
    @JsonProperty("deliverySlotEndTime")
    public String endTime;
}
