/*
 * Jackson model for one key/value entry in the list held by BNPLDataModelMain; null fields are
 * left out when serialized.
 */
package com.galnoto.dorrotro.component.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BNPLDataModel {
    @JsonProperty("key")
    public String key;
    @JsonProperty("value")
    public BNPLDataModelValue value;
}
