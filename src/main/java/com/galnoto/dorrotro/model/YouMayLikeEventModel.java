/*
 * Event model extending RequestIdEventModel with a "url" and an "actionTypes" string array;
 * unknown keys are ignored on read.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YouMayLikeEventModel extends RequestIdEventModel {

    @JsonProperty("actionTypes")
    private String[] actionTypes;

    @JsonProperty("url")
    private String url;

    /**
     * Returns the stored array itself, so a caller's changes to its elements show in this model.
     */
    public String[] getActionTypes() {
        return actionTypes;
    }

    public String getUrl() {
        return url;
    }

    public void setActionTypes(String[] actionTypes) {
        this.actionTypes = actionTypes;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
