/*
 * Response model for a card installment offer that adds installment details, an issuer code and a
 * bank system string to the fields of BaseResponse. Unknown keys are ignored on read, and null
 * fields are omitted on write.
 */
package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckoutInstallmentGCCData extends BaseResponse {

    @JsonProperty("installmentDetails")
    public GCCInstallmentDetails installmentDetails;
    @JsonProperty("issuerCode")
    public String issuerCode;
    @JsonProperty("bankSystem")
    public String bankSystem;
}
