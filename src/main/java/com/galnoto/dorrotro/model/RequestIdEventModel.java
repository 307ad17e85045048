/*
 * Event that carries a request id and an includeReporting flag, in addition to the fields of
 * BaseEventModel.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestIdEventModel extends BaseEventModel {
    /**
     * Boolean wrapper with three states: true, false, or null when the key is absent. Using it
     * directly in an if statement unboxes it and throws NullPointerException on null.
     */
    @JsonProperty("includeReporting")
    private Boolean includeReporting;
    @JsonProperty("requestId")
    private String requestId;

    public final Boolean getIncludeReporting() {
        return this.includeReporting;
    }

    public final void setIncludeReporting(Boolean includeReporting) {
        this.includeReporting = includeReporting;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
