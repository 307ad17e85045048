/*
 * Delivery estimate for a quantity: a turnaround estimate with its messages and the earliest and
 * latest delivery dates, all kept as strings as received. Unknown keys are ignored on read and
 * null fields are dropped on write.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeliveryEstimateTurnAroundTimeData {

    @JsonProperty("quantity")
    public String quantity;
    @JsonProperty("tatDeliveryEstimate")
    public String tatDeliveryEstimate;
    @JsonProperty("tatDeliveryEstimatedDateMessage")
    public String tatDeliveryEstimatedDateMessage;
    @JsonProperty("tatDeliveryEstimateMsg")
    public String tatDeliveryEstimateMsg;
    @JsonProperty("maxDeliveryDate")
    public String maxDeliveryDate;
    @JsonProperty("minDeliveryDate")
    public String minDeliveryDate;
}
