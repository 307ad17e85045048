package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** An emirate (or city) of the country, or an area of one, with its ISO code; an area has its position too. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaModel {
    @JsonProperty("name")
    public String name;
    @JsonProperty("isocode")
    public String isoCode;
    @JsonProperty("latitude")
    public String latitude;
    @JsonProperty("longitude")
    public String longitude;

    public static List<String> getAreaNames(List<AreaModel> areas) {
        List<String> names = new ArrayList<>();
        for (AreaModel area : areas) {
            names.add(area.name);
        }
        return names;
    }

    public static List<String> getRegionNames(List<AreaModel> regions) {
        return getAreaNames(regions);
    }

    public static List<String> getRegionIsoCodes(List<AreaModel> regions) {
        List<String> codes = new ArrayList<>();
        for (AreaModel region : regions) {
            codes.add(region.isoCode);
        }
        return codes;
    }

    /** An area that the backend gives without a position gets an empty one, so that its choice still carries the fields. */
    public static void prepareAreas(List<AreaModel> areas) {
        for (AreaModel area : areas) {
            if (area.latitude == null) {
                area.latitude = "";
            }
            if (area.longitude == null) {
                area.longitude = "";
            }
        }
    }
}
