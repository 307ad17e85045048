/*
 * Top-level Jackson model for a recommendations response, extending BaseResponse: the "response"
 * body is bound to the typed Response class, while "recsMetaData" stays an untyped tree.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdResponseModel extends BaseResponse {

    /**
     * Kept as a raw JsonNode, so callers must walk it by key and handle absent nodes themselves.
     */
    @JsonProperty("recsMetaData")
    private JsonNode recsMetaData;

    @JsonProperty("response")
    private Response response;

    public JsonNode getRecsMetaData() {
        return recsMetaData;
    }

    public Response getResponse() {
        return response;
    }

    public void setRecsMetaData(JsonNode recsMetaData) {
        this.recsMetaData = recsMetaData;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
