/*
 * Represents one cart-wide error as a status code plus a list of string parameters, which stays
 * null when the JSON has none.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GlobalError {

    @JsonProperty("statusCode")
    public String statusCode;
    @JsonProperty("params")
    public ArrayList<String> params = null;

}
