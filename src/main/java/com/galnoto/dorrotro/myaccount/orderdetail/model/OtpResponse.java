/*
 * Holds the OTP status, order code and resend countdown for an order; the countdown arrives as a
 * String, so callers must parse it to use it as seconds.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class OtpResponse {
    @JsonProperty("status")
    public String status;
    @JsonProperty("orderCode")
    public String orderCode;
    @JsonProperty("resendExpiryCounterInSeconds")
    public String resendExpiryCounterInSeconds;


}
