/*
 * Holds a price as a currency code, formatted text, price type and float value, with equals,
 * hashCode and toString built from all four.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Price {
    @JsonProperty("currencyIso")
    public String currencyIso;
    @JsonProperty("formattedValue")
    public String formattedValue;
    @JsonProperty("priceType")
    public String priceType;
    @JsonProperty("value")
    public float value = 0;

    /**
     * All four fields must match: two prices both worth 10.0 but formatted as "10.00" and "10.0"
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Price price = (Price) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Float.compare(price.value, value) == 0 &&
                Objects.equals(currencyIso, price.currencyIso) &&
                Objects.equals(formattedValue, price.formattedValue) &&
                Objects.equals(priceType, price.priceType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal prices land in the same hash
        // bucket.
        return Objects.hash(currencyIso, formattedValue, priceType, value);
    }

    @Override
    public String toString() {
        return "Price{" +
                "currencyIso='" + currencyIso + '\'' +
                ", formattedValue='" + formattedValue + '\'' +
                ", priceType='" + priceType + '\'' +
                ", value=" + value +
                '}';
    }
}
