/*
 * Jackson target mapping a JSON regions array onto a list of Region models.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;

import java.util.List;

public class RegionListResponse {
    @JsonProperty("regions")
    public List<Region> regionList;
}
