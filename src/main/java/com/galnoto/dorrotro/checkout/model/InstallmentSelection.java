package com.galnoto.dorrotro.checkout.model;

/** The instalment plan chosen for a card payment, as the order is placed with it. */
public class InstallmentSelection {
    public final String issuerName;
    public final String issuerCode;
    public final String planId;
    public final String feePercentage;
    public final String numberOfInstallments;
    public final String installmentAmount;
    public final String fullPaymentAmount;

    public InstallmentSelection(String issuerName, String issuerCode, String planId, String feePercentage,
                                String numberOfInstallments, String installmentAmount, String fullPaymentAmount) {
        this.issuerName = issuerName;
        this.issuerCode = issuerCode;
        this.planId = planId;
        this.feePercentage = feePercentage;
        this.numberOfInstallments = numberOfInstallments;
        this.installmentAmount = installmentAmount;
        this.fullPaymentAmount = fullPaymentAmount;
    }
}
