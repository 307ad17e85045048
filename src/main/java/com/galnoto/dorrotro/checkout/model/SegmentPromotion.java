/*
 * Holds a promotion's type, code, title and dates as strings, plus a whole-number percentage
 * discount that defaults to 0.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SegmentPromotion {
    @JsonProperty("promotionType")
    public String promotionType;

    @JsonProperty("startDate")
    public String startDate;

    @JsonProperty("endDate")
    public String endDate;

    @JsonProperty("code")
    public String code;

    @JsonProperty("percentageDiscount")
    public int percentageDiscount;

    @JsonProperty("title")
    public String title;

    /**
     * Starts as an empty string, so an absent key yields "" rather than null, and the field is
     * still written because NON_NULL only drops nulls.
     */
    @JsonProperty("description")
    public String description = "";
}
