/*
 * Jackson-bound money value holding a currency code, a numeric value and a display string, with
 * unknown JSON fields ignored.
 */
package com.galnoto.dorrotro.bx2.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
class Amount {

    @JsonProperty("currencyIso")
    public String currencyIso;
    @JsonProperty("value")
    public double value;

    @JsonProperty("formattedValue")
    public String formattedValue;
}
