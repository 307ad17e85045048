package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The bank account a return's refund is transferred to, where the order allows account transfer. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountDetails {
    @JsonProperty("accountHolderName")
    public String accountHolderName;
    @JsonProperty("iban")
    public String iban;
}
