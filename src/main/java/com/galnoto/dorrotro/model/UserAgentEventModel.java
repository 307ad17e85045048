/*
 * Event model that adds a "userAgent" string to the fields of BaseEventModel; it is not final, so
 * other models may extend it, and unknown JSON keys are ignored.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAgentEventModel extends BaseEventModel {

    @JsonProperty("userAgent")
    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }


}
