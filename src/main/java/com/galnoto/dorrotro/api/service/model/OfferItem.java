package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An offer card of the offers page: its title, text, picture and the link it opens. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferItem {
    @JsonProperty("title")
    public String title;
    @JsonProperty("description")
    public String description;
    @JsonProperty("imageUrl")
    public String imageUrl;
    @JsonProperty("url")
    public String url;
}
