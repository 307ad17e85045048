/*
 * Holds four strings read from the auth, date, status and digest keys of a JSON object. Unknown
 * keys are ignored, and null fields are omitted on write.
 */
package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HeadersModel {

    @JsonProperty("auth")
    public String auth;
    @JsonProperty("date")
    public String date;
    @JsonProperty("status")
    public String status;
    @JsonProperty("digest")
    public String digest;

}
