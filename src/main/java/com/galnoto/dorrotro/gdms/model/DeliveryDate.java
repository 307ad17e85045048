package com.galnoto.dorrotro.gdms.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A date a concept delivers on, with its free time slots; prepare() makes the labels its card shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeliveryDate {

    /** A date shown on the calendar but not delivered on (today). */
    public static final int TYPE_UNAVAILABLE = 4;

    @JsonProperty("type")
    private int type;
    @JsonProperty("concept")
    private String concept;
    @JsonProperty("timeSlots")
    private List<TimeSlot> timeSlots = new ArrayList<>();
    private Date date;
    private String dayLabel;
    private String dayOfMonth;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConcept() {
        return concept;
    }

    public List<TimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** The backend's date, "yyyy-MM-dd". */
    @JsonProperty("day")
    public void setDateText(String text) throws ParseException {
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(text);
        prepare();
    }

    public void prepare() {
        dayLabel = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
        dayOfMonth = new SimpleDateFormat("d MMM", Locale.getDefault()).format(date);
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
