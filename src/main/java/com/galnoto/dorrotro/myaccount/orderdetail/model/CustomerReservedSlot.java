/*
 * Key/value model for a reserved delivery slot. The value holds the slot date, start and end times
 * as strings plus an express flag, and @JsonPropertyOrder fixes the key order on write.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"key","value"})
public class CustomerReservedSlot {
    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public Value value;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({"deliverySlotEndTime",
            "deliverySlotStartTime",
            "deliverySlotdate",
            "isExpress"})
    public static class Value {

        @JsonProperty("deliverySlotEndTime")
        public String deliverySlotEndTime;
        @JsonProperty("deliverySlotStartTime")
        public String deliverySlotStartTime;
        @JsonProperty("deliverySlotdate")
        public String deliverySlotdate;
        // A primitive, so it reads as false when absent and is always written.
        @JsonProperty("isExpress")
        public boolean isExpress;
    }
}
