/*
 * Describes a payment mode with a code, a name, an enabled flag, lower and upper thresholds, and
 * an error message.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentMode {

    /**
     * Defaults to an empty string, so a mode read without a code holds "" rather than null and
     * still writes the key.
     */
    @JsonProperty("code")
    public String code = "";
    @JsonProperty("enabled")
    public boolean enabled;
    @JsonProperty("name")
    public String name;
    @JsonProperty("lowerThreshold")
    public int lowerThreshold;
    @JsonProperty("threshold")
    public int threshold;
    @JsonProperty("errMsg")
    public String errMsg;
    /**
     * Unannotated, so it maps under the name sortedOrder; it stays 0 until set.
     */
    public int sortedOrder = 0;


}
