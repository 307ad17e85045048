/*
 * Holds a user's segment names read from JSON by Jackson, with unknown keys ignored.
 */
package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserSegments {

    public final ArrayList<String> getSegmentList() {
        return this.segmentList;
    }

    public final void setSegmentList(ArrayList<String> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * The annotation sets the JSON key to segmentData, while the Java field and its accessors use
     * segmentList. The list is null when that key is absent.
     */
    @JsonProperty("segmentData")
    private ArrayList<String> segmentList;

}
