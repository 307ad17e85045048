/*
 * Wraps a list of code/value reason pairs; OrderDetailResponse uses it for general, cancel and
 * exchange reasons.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReasonCodes {

    /**
     * Left null when absent, so the key is omitted on write.
     */
    @JsonProperty("reasonCodes")
    public List<ReasonCode> reasonCodes = null;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ReasonCode {

        @JsonProperty("code")
        public String code;
        @JsonProperty("value")
        public String value;
    }
}
