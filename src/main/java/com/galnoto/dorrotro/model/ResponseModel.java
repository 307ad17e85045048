/*
 * Response holding a request id and a list of ActionModel objects. The JSON key is actions while
 * the field is actionModels, so the annotation, not the field name, must match the incoming key.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseModel {
    @JsonProperty("actions")
    private List<ActionModel> actionModels;
    @JsonProperty("requestId")
    private String requestId;

    /**
     * Jackson creates the instance through this no-argument constructor before it sets the fields.
     */
    public ResponseModel() {
      super();
    }

    public final List<ActionModel> getActionModels() {
        return this.actionModels;
    }

    public final void setActionModels(List<ActionModel> actionModels) {
        this.actionModels = actionModels;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
