/*
 * Jackson maps the pickup-point lookup reply onto this class: the data object holding the station
 * list, plus the code, msg and is_end fields.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

public class FodelPickUpPointsAPIResponse extends BaseResponse {
    @JsonProperty("data")
    public FodelStationListResponse fodelPickUpPoints;
    @JsonProperty("code")
    public int code;
    @JsonProperty("msg")
    public String msg;
    @JsonProperty("is_end")
    public int isEnd;
}
