/*
 * Jackson model for one entry's value: title, phone, eligibility and link flags, failure reasons
 * and a link; unknown JSON fields are skipped.
 */
package com.galnoto.dorrotro.component.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BNPLDataModelValue {
    @JsonProperty("title")
    public String title;
    @JsonProperty("phone")
    public String phone;
    /**
     * The three flags default to false when their field is absent; an explicit JSON null still
     * sets them to null.
     */
    @JsonProperty("isEligible")
    public Boolean isEligible = false;
    @JsonProperty("isLinked")
    public Boolean isLinked = false;
    @JsonProperty("linkAndPay")
    public Boolean linkAndPay = false;

    @JsonProperty("linkFailureReason")
    public String linkFailureReason;
    @JsonProperty("eligibilityFailureReason")
    public String eligibilityFailureReason;
    @JsonProperty("kfsLink")
    public String kfsLink;
    
}
