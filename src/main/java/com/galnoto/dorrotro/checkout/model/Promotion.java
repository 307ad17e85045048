/*
 * Describes a promotion parsed from JSON: its title, description, type, code, start and end dates
 * as text, the messages it fired, and its discount tiers. Unknown keys are ignored on read. With
 * no NON_NULL rule, null lists and strings are written out as null.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotion {
    @JsonProperty("firedMessages")
    public ArrayList<String> firedMessages = null;
    @JsonProperty("description")
    public String description;

    @JsonProperty("title")
    public String title;

    @JsonProperty("startDate")
    public String startDate;

    @JsonProperty("promotionType")
    public String promotionType;

    @JsonProperty("endDate")
    public String endDate;

    @JsonProperty("code")
    public String code;

    /**
     * The JSON key is the singular "potentialDiscount" while the field is plural.
     */
    @JsonProperty("potentialDiscount")
    public ArrayList<PotentialDiscount> potentialDiscounts = null;

}
