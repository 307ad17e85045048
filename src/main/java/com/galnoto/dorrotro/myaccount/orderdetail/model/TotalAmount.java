/*
 * Jackson fills these public fields from a price JSON object, skipping JSON keys that have no
 * matching field. On write, null String fields are left out. The two primitive fields are never
 * null, so they are always written. toString joins all five fields into one debug string.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TotalAmount {

    @JsonProperty("currencyIso")
    public String currencyIso;

    @JsonProperty("formattedValue")
    public String formattedValue;

    @JsonProperty("isPromotionPrice")
    public boolean isPromotionPrice;
    /**
     * Stays 0.0 when the JSON has no "value" key, because Jackson only assigns fields that appear
     * in the input.
     */
    @JsonProperty("value")
    public double value = 0d;
    @JsonProperty("priceType")
    public String priceType;

    @Override
    public String toString() {
        return "TotalAmount{" +
                "currencyIso='" + currencyIso + '\'' +
                "formattedValue='" + formattedValue + '\'' +
                "isPromotionPrice='" + isPromotionPrice + '\'' +
                ", priceType='" + priceType + '\'' +
                ", value='" + value + '}';
    }
}
