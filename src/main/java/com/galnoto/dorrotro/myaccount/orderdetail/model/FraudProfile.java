/*
 * Models a fraud profile as a mobile number plus a list of rule actions, each a key paired with a
 * Value that holds a number and the source strings behind it.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FraudProfile {

    /**
     * Starts null rather than empty, so a profile without rule actions omits the key on write.
     */
    @JsonProperty("ruleActions")
    public List<RuleActions> ruleActions = null;

    @JsonProperty("mobileNumber")
    public String mobileNumber;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class RuleActions {

        @JsonProperty("key")
        public String key;
        @JsonProperty("value")
        public Value value = null;
    }


    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Value {

        @JsonProperty("source")
        public ArrayList<String> source;
        /**
         * Primitive double, so it reads as 0 when absent and is still written, since NON_NULL only
         * drops null references.
         */
        @JsonProperty("value")
        public double value = 0;
    }

}
