/*
 * Jackson root that holds the list read from the JSON "bankCode" array, each element a
 * BNPLDataModel entry.
 */
package com.galnoto.dorrotro.component.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BNPLDataModelMain {
    /**
     * Starts empty, so an absent "bankCode" yields an empty list; the getter returns this same
     * list, not a copy.
     */
    @JsonProperty("bankCode")
    public ArrayList<BNPLDataModel> supportedBNPLMerchants = new ArrayList<>();

    public ArrayList<BNPLDataModel> getSupportedBNPLMerchants() {
        return supportedBNPLMerchants;
    }

}
