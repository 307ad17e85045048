package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A badge as the older product answers send it: its text, image, colour, place (a number) and whether it shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LegacyBadge {

    @JsonProperty("text")
    public String text;

    @JsonProperty("imageUrl")
    public String imageUrl;

    @JsonProperty("color")
    public String color;

    @JsonProperty("position")
    public String position = "0";

    @JsonProperty("visible")
    public boolean visible;
}
