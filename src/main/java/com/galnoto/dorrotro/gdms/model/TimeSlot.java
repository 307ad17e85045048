package com.galnoto.dorrotro.gdms.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A free delivery time window of a concept on a date. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeSlot {

    @JsonProperty("startTime")
    private String startTime;
    @JsonProperty("endTime")
    private String endTime;
    @JsonProperty("date")
    private String date;
    @JsonProperty("concept")
    private String concept;
    private boolean selected;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDate() {
        return date;
    }

    public String getConcept() {
        return concept;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
