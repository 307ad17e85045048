/*
 * Request body naming the store chosen for collection, the collector's name, email and mobile
 * number, and whether that store becomes the default.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddClickCollectStoreRequest {
    @JsonProperty("collectionSelected")
    public boolean collectionSelected;
    @JsonProperty("email")
    public String email;
    @JsonProperty("customerName")
    public String customerName;
    @JsonProperty("mobileNumber")
    public String mobileNumber;
    /**
     * The JSON key is storeCode, not the field name.
     */
    @JsonProperty("storeCode")
    public String storeIdentifier;
    @JsonProperty("defaultPOS")
    public boolean isDefaultStore;

}
