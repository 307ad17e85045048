package com.galnoto.dorrotro.api.service.parsers;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed answer of the backend: its HTTP code, its JSON, and the errors it lists
 * ({"errors": [{"message": "..."}]}). Models of whole answers extend it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponse {

    @JsonIgnore
    public int code;

    @JsonIgnore
    public JsonNode respJSON;

    @JsonProperty("errors")
    public List<Error> errorList = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Error {
        public String message;
    }
}
