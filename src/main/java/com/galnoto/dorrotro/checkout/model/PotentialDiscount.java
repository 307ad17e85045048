/*
 * Describes one discount tier with code, amount, threshold and message as strings, plus local UI
 * state flags.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PotentialDiscount {

    @JsonProperty("discountCode")
    public String discountCode;

    @JsonProperty("discount")
    public String discount;

    @JsonProperty("threshold")
    public String threshold;

    @JsonProperty("message")
    public String message = null;

    /**
     * These unannotated public fields are still bound by Jackson under their own names. There is
     * no NON_NULL rule here, so a null message is written out as null.
     */
    public boolean isApplied = false;

    public boolean isSelected = false;

    public boolean isEnable = true;

    public boolean isFromInstore = false;
    public String endDateTime = "";

}
