/*
 * Jackson maps one entry of the station_list array onto this class. FodelCNCStoreModel then copies
 * every field except city into a display row and a FodelSelectedStoreRequest.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FodelPickUpPointsInfo {
    @JsonProperty("site_id")
    public String site_id;
    @JsonProperty("station_id")
    public String stationId;
    @JsonProperty("station_name")
    public String stationName;
    @JsonProperty("collection_point_id")
    public long collectionPointId;
    @JsonProperty("distance")
    public double distance;
    @JsonProperty("address_info")
    public String addressInfo;
    @JsonProperty("extra_info")
    public String extraInfo;
    /**
     * The JSON keys are lng and lat, not longitude and latitude.
     */
    @JsonProperty("lng")
    public double pickUpPointLongitude;
    @JsonProperty("lat")
    public double pickUpPointLatitude;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("city")
    public String city;
    @JsonProperty("avl_limit")
    public int avlLimit;
    @JsonProperty("area_name")
    public String areaName;
    @JsonProperty("driver_name")
    public String driverName;
}
