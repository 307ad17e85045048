/*
 * Result of a refund calculation: flags for returns, success and an invalid pickup address, plus
 * the order number, a TotalAmount and a convenience charge.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CalculateRefundResponse {
    @JsonProperty("returns")
    public boolean returns;
    @JsonProperty("orderNumber")
    public String orderNumber;
    @JsonProperty("success")
    public boolean success;
    @JsonProperty("totalAmount")
    public TotalAmount totalAmount;
    @JsonProperty("invalidPickupAddress")
    public boolean invalidPickupAddress;
    /**
     * Stays 0 when the key is missing; it is a primitive, so NON_NULL never drops it.
     */
    @JsonProperty("convenienceCharge")
    public double convenienceCharge=0;

    /**
     * Builds a text dump of all six fields; totalAmount appears through its own toString.
     */
    @Override
    public String toString() {
        return "CalculateRefundResponse{" +
                "convenienceCharge='" + convenienceCharge + "'" +
                "invalidPickupAddress='" + invalidPickupAddress + "'" +
                "orderNumber='" + orderNumber + "', " +
                "returns='" + returns + "', " +
                "success='" + success + "', " +
                "totalAmount='" + totalAmount + "}";
    }
}
