/*
 * Describes a collection point by address, display name and working hours; OrderDetailResponse
 * reads it from the collectionPoint key.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FodelCollectionPoint {
    @JsonProperty("address")
    public Address address;

    @JsonProperty("displayName")
    public String displayName;

    @JsonProperty("workingHours")
    public String workingHours;

    /**
     * Primitive, so a missing key leaves it false.
     */
    @JsonProperty("isCollectionOrder")
    public boolean isCollectionOrder;

}
