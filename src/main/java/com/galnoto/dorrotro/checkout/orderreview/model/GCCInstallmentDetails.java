/*
 * Holds the installment offer details read from JSON: the full payment amount as raw and formatted
 * strings, a message, the list of plans, and the issuer logo, name and terms, each in a default
 * and an Ar-suffixed variant. It has no NON_NULL rule, so null fields are still written when it is
 * serialized.
 */
package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GCCInstallmentDetails {

    @JsonProperty("fullPaymentAmount")
    public String fullPaymentAmount;
    @JsonProperty("fullPaymentAmountFormatted")
    public String fullPaymentAmountFormatted;
    @JsonProperty("installmentMessage")
    public String installmentMessage;
    /**
     * Bound to the plans key and left null when the key is missing, so readers must check for null
     * before iterating.
     */
    @JsonProperty("plans")
    public List<InstallmentPlan> gccInstallmentPlans;
    @JsonProperty("issuerLogo")
    public String issuerLogo;
    @JsonProperty("issuerName")
    public String issuerName;
    @JsonProperty("termsAndCondition")
    public String termsAndCondition;
    @JsonProperty("issuerLogoAr")
    public String issuerLogoAr;
    @JsonProperty("issuerNameAr")
    public String issuerNameAr;
    @JsonProperty("termsAndConditionAr")
    public String termsAndConditionAr;
}
