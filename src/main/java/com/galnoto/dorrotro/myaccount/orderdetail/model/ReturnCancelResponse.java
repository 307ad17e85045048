/*
 * Reports the outcome of a return or cancel call: order number, returns and success flags, a total
 * amount, and the affected entries.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Entry;

import java.util.ArrayList;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReturnCancelResponse {

    @JsonProperty("orderNumber")
    public String orderNumber;

    @JsonProperty("returns")
    public Boolean returns;

    @JsonProperty("success")
    public Boolean success;

    @JsonProperty("totalAmount")
    public Price totalAmount;

    /**
     * Unannotated and left out of equals, hashCode and toString, so two responses that differ only
     * in their entries compare equal.
     */
    public ArrayList<Entry> entryList = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReturnCancelResponse that = (ReturnCancelResponse) o;
        // Compares the boxed flags with Objects.equals, so null and false differ, and compares
        // totalAmount through Price.equals.
        return Objects.equals(orderNumber, that.orderNumber) &&
                Objects.equals(returns, that.returns) &&
                Objects.equals(success, that.success) &&
                Objects.equals(totalAmount, that.totalAmount);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals uses, which keeps the two consistent.
        return Objects.hash(orderNumber, returns, success, totalAmount);
    }

    @Override
    public String toString() {
        return "ReturnCancelResponse{" +
                "orderNumber='" + orderNumber + '\'' +
                ", returns=" + returns +
                ", success=" + success +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
