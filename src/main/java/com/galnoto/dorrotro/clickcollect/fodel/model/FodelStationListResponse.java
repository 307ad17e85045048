/*
 * Jackson maps the station_list array of pickup points onto this list.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FodelStationListResponse {
    @JsonProperty("station_list")
    public List<FodelPickUpPointsInfo> pickUpPointsList;
}
