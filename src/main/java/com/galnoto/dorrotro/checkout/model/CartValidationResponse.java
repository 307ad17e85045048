/*
 * Collects the outcome of a cart check as three lists: global errors, voucher messages and
 * per-entry errors, the last two as key-value pairs. Each list stays null when its property is
 * absent.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CartValidationResponse {

    @JsonProperty("globalErrors")
    public ArrayList<GlobalError> globalErrors = null;
    @JsonProperty("voucherErrorMessageMap")
    public ArrayList<KeyValue<String>> voucherErrorMessageMap = null;
    @JsonProperty("cartEntryErrors")
    public ArrayList<KeyValue<CartEntryErrorValue>> cartEntryErrors = null;

}
