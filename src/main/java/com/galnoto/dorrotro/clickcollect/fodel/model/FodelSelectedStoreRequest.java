/*
 * Holds the chosen pickup point in the shape Jackson writes out as JSON, using the keys named in
 * the annotations. FodelCNCStoreModel creates it in two ways. Pickup points use the full
 * constructor. Store items use the empty one, which leaves every field null or 0.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FodelSelectedStoreRequest {
    @JsonProperty("id")
    public String id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("latitude")
    public double latitude;
    @JsonProperty("longitude")
    public double longitude;
    @JsonProperty("addressInfo")
    public String addressInfo;
    @JsonProperty("stationId")
    public String stationId;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("distance")
    public double distance;
    @JsonProperty("collectionPointId")
    public long collectionPointId;
    @JsonProperty("extraInfo")
    public String extraInfo;
    /**
     * Unlike the camelCase keys around it, this key is written as avl_limit, and the area key
     * carries the pickup point's area_name.
     */
    @JsonProperty("avl_limit")
    public int avl_limit;
    @JsonProperty("area")
    public String area;
    @JsonProperty("driverName")
    public String driverName;
    @JsonProperty("serviceProvider")
    public String serviceProvider;

    /**
     * Package-private, so only classes in this package can build one; each parameter is stored as
     * given, with no checks.
     */
    FodelSelectedStoreRequest(String id, String name, double latitude, double longitude,
                              String addressInfo, String stationId, String phone,
                              double distance, long collectionPointId, String extraInfo,
                              int avl_limit, String area, String driverName, String serviceProvider) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressInfo = addressInfo;
        this.stationId = stationId;
        this.phone = phone;
        this.distance = distance;
        this.collectionPointId = collectionPointId;
        this.extraInfo = extraInfo;
        this.avl_limit = avl_limit;
        this.area = area;
        this.driverName = driverName;
        this.serviceProvider = serviceProvider;
    }

    FodelSelectedStoreRequest() {

    }
}
