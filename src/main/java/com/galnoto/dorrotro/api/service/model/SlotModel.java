package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A delivery slot picked for a concept of the cart, as the backend reserves it. */
public class SlotModel {

    @JsonProperty("concept")
    public String concept;
    @JsonProperty("date")
    public String date;
    @JsonProperty("startTime")
    public String startTime;
    @JsonProperty("endTime")
    public String endTime;
}
