/*
 * Jackson-bound result of a gift card balance check that adds card type, an active flag, a nested
 * Amount, expiry text and an error flag to the base response fields, skipping unknown JSON keys.
 */
package com.galnoto.dorrotro.bx2.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftCardBalanceCheckResponse extends BaseResponse {
    @JsonProperty("type")
    public String type;
    @JsonProperty("active")
    public boolean active;
    @JsonProperty("amount")
    public Amount amount;
    @JsonProperty("expiryDate")
    public String expiryDate;
    @JsonProperty("errorOccurred")
    public boolean errorOccurred;
}
