/*
 * Holds one voucher applied to a cart entry as bound from JSON: its code, value, quantity and
 * whether it applies, with missing numbers and booleans keeping 0f and false.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppliedVoucherData {

    @JsonProperty("voucherCode")
    public String voucherCode = null;
    @JsonProperty("voucherValue")
    public float voucherValue = 0f;
    /**
     * The quantity arrives as a string, not a number.
     */
    @JsonProperty("quantity")
    public String quantity;
    @JsonProperty("isVoucherApplicable")
    public boolean isVoucherApplicable;

}
