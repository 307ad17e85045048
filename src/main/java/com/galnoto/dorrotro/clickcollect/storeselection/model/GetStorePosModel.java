/*
 * Store-selection response listing points of service together with the customer's saved contact
 * data.
 */
package com.galnoto.dorrotro.clickcollect.storeselection.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetStorePosModel {
    /**
     * The JSON key is spelled pointOfServicess; both fields start non-null, so they stay usable
     * when a key is absent.
     */
    @JsonProperty("pointOfServicess")
    public ArrayList<CCStoreModel> posList = new ArrayList<>();

    @JsonProperty("customerContactData")
    public CustomerContactDataModel customerContactData = new CustomerContactDataModel();
}
