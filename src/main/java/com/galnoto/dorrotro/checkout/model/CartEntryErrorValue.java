/*
 * Describes a problem with one cart entry: the affected Entry, a status code string, and two
 * counts that stay 0 when the JSON omits them.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CartEntryErrorValue {

    @JsonProperty("entry")
    public Entry entry;
    @JsonProperty("statusCode")
    public String statusCode;
    @JsonProperty("quantityAdded")
    public int quantityAdded;
    @JsonProperty("quantity")
    public int quantity;
}
