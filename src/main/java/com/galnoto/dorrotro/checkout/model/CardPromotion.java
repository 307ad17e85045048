package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A bank card offer: its line of text and the HTML details its info icon opens. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardPromotion {
    @JsonProperty("text")
    public String text;
    @JsonProperty("content")
    public String content;
}
