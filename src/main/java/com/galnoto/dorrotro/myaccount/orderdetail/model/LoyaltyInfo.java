/*
 * Carries a customer's loyalty settings: an ID, enable and earn/burn flags, point limits, redeemed
 * points, value per point and available points.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoyaltyInfo {

    @JsonProperty("loyaltyID")
    public String loyaltyID;
    /**
     * The flags and numbers below are primitives, so absent keys read as false or 0 and are still
     * written out, because NON_NULL only drops null references.
     */
    @JsonProperty("isEnabled")
    public boolean isEnabled;
    @JsonProperty("isEligibleToEarn")
    public boolean isEligibleToEarn;
    @JsonProperty("isEligibleToBurn")
    public boolean isEligibleToBurn;
    /**
     * Held as an int, whereas the other point amounts in this class are floats.
     */
    @JsonProperty("minRedeemablePoints")
    public int minRedeemablePoints;
    @JsonProperty("maxRedeemablePoints")
    public float maxRedeemablePoints;
    @JsonProperty("currentRedeemedPoints")
    public float currentRedeemedPoints;
    @JsonProperty("valuePerPoint")
    public float valuePerPoint;
    @JsonProperty("totalAvailablePoints")
    public float totalAvailablePoints;

}
