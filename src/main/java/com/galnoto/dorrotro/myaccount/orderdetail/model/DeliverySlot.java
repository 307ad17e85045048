/*
 * Carries one delivery slot and maps JSON keys such as deliverySlotdate onto shorter field names;
 * isExpress is a boxed Boolean, so an absent flag stays null and is omitted on write.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class DeliverySlot {

    @JsonProperty("key")
    public String key;
    @JsonProperty("deliverySlotdate")
    public String date;
    @JsonProperty("deliverySlotStartTime")
    public String startTime;
    @JsonProperty("deliverySlotEndTime")
    public String endTime;
    @JsonProperty("isExpress")
    public Boolean isExpress;
}
