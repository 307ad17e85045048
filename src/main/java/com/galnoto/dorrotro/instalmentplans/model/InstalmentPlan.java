package com.galnoto.dorrotro.instalmentplans.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** A bank's instalment offer: the least amount it takes and its plans (one per tenure). */
public class InstalmentPlan {

    @JsonProperty("bankName")
    private String bankName;

    @JsonProperty("minimumAmount")
    private Double minimumAmount;

    @JsonProperty("planDetails")
    private PlanDetails planDetails = new PlanDetails();

    public String getBankName() {
        return bankName;
    }

    public Double getMinimumAmount() {
        return minimumAmount;
    }

    public PlanDetails getPlanDetails() {
        return planDetails;
    }

    public static class PlanDetails {
        @JsonProperty("items")
        private List<InstalmentPlanItem> items = new ArrayList<>();

        public List<InstalmentPlanItem> getItems() {
            return items;
        }
    }
}
