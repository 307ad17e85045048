/*
 * Holds a promotion's code, title, description and group as plain strings, read from JSON with
 * unknown keys ignored and null fields omitted on write.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PromotionData {

    @JsonProperty("code")
    public String code;

    @JsonProperty("title")
    public String title;

    @JsonProperty("description")
    public String description;

    @JsonProperty("promotionGroup")
    public String promotionGroup;
}
