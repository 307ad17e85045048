package com.galnoto.dorrotro.instalmentplans.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One plan of a bank: months, yearly interest and the monthly amount. A tenure of -1 is the
 * list's header row.
 */
public class InstalmentPlanItem {

    @JsonProperty("tenure")
    private int tenure;

    @JsonProperty("interestRate")
    private double interestRate;

    @JsonProperty("amount")
    private double amount;

    public int getTenure() {
        return tenure;
    }

    public void setTenure(int tenure) {
        this.tenure = tenure;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
