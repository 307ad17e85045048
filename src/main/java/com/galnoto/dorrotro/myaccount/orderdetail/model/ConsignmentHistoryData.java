/*
 * One step in a consignment's history: status, message, preformatted date and exchange details,
 * all strings except isExchanged. It implements Serializable for Java serialization.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConsignmentHistoryData implements Serializable {
    @JsonProperty("status")
    public String status;

    @JsonProperty("statusMessage")
    public String statusMessage;

    @JsonProperty("formattedDate")
    public String formattedDate;

    @JsonProperty("rtsIncentiveMsg")
    public String rtsIncentiveMsg;

    @JsonProperty("exchangedOrder")
    public String exchangedOrder;

    /**
     * A boxed Boolean, so a missing key stays null and is left out on write, unlike a primitive.
     */
    @JsonProperty("isExchanged")
    public Boolean isExchanged;

}
