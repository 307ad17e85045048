/*
 * Jackson-mapped settings for a collection-point partner: an app key, a method type, the partner's
 * API URL and the collection delivery cost as a Price.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

public class FodelCollectionPointPartnerDetails {

    @JsonProperty("appKey")
    public String appKey;

    @JsonProperty("methodType")
    public String methodType;

    @JsonProperty("url")
    public String fodelApiURL;

    @JsonProperty("collectionDeliveryCost")
    public Price price;

}
