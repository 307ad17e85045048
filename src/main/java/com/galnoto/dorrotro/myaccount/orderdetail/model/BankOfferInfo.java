/*
 * Jackson model for a bank offer on an order; discount, type, key, percentage and title arrive as
 * strings, and only the original total is numeric.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BankOfferInfo {
    @JsonProperty("discount")
    public String discount;
    @JsonProperty("discountType")
    public String discountType;
    @JsonProperty("offerKey")
    public String offerKey;
    /**
     * Defaults to 0 when the key is absent; as a primitive it is always written despite NON_NULL.
     */
    @JsonProperty("originalTotalPrice")
    public float originalTotalPrice=0f;
    @JsonProperty("offerPercentage")
    public String offerPercentage;
    @JsonProperty("offerTitle")
    public String offerTitle;
}
