package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A card instalment plan the bank offers on the order (the full-payment choice has only a total). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstallmentPlan {
    @JsonProperty("planId")
    public String planId;
    @JsonProperty("numberOfInstallments")
    public String numberOfInstallments;
    @JsonProperty("installmentAmount")
    public String installmentAmount;
    @JsonProperty("totalAmount")
    public String totalAmount;
    @JsonProperty("processingFee")
    public String processingFee;
    @JsonProperty("feePercentage")
    public String feePercentage;
}
