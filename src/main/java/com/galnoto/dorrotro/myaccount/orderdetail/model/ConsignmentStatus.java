/*
 * Serializable pairing of a consignment code with its ordered history list; the list is null, not
 * empty, when the key is missing.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConsignmentStatus implements Serializable {
    @JsonProperty("consignmentCode")
    public String consignmentCode;

    @JsonProperty("consignmentHistoryData")
    public List<ConsignmentHistoryData> consignmentHistoryData = null;
}
