/*
 * Reads EMI data from JSON, which is a threshold, an eligibility flag and price data, ignoring
 * unknown keys.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmiInfoModel
{

    /**
     * Boxed Float, so a missing emiThreshold stays null, while a missing eligible key leaves
     * isEmiEligible false.
     */
    @JsonProperty("emiThreshold")
    public Float emiThreshold;

    @JsonProperty("eligible")
    public boolean isEmiEligible;

    @JsonProperty("priceData")
    public Price emiPrice;
}
