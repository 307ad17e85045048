/*
 * Carries a cart's fee amounts as boxed Floats, so a fee missing from the JSON stays null and is
 * left out again on output.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Charges {

    @JsonProperty("convenienceFee")
    public Float convenienceFee;

    @JsonProperty("furnitureCharge")
    public Float furnitureCharge;

    @JsonProperty("shippingCharge")
    public Float shippingCharge;

    @JsonProperty("totalCharge")
    public Float totalCharge;

    /**
     * Each amount is printed inside single quotes, and a null amount prints as 'null'.
     */
    @Override
    public String toString() {
        return "Charges{" +
                "convenienceFee='" + convenienceFee + '\'' +
                ", furnitureCharge='" + furnitureCharge + '\'' +
                ", shippingCharge='" + shippingCharge + '\'' +
                ", totalCharge='" + totalCharge + '\'' +
                '}';
    }
}
