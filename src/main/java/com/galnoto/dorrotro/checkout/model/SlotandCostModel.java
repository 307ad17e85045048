/*
 * Bundles a delivery cost and a reserved slot read from one JSON object. Either one is null when
 * its key is absent and is then omitted on write.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SlotandCostModel {

    @JsonProperty("deliveryCost")
    public DeliveryCost deliveryCost;

    @JsonProperty("reservedSlot")
    public ReservedSlot reservedSlot;

}
