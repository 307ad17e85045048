package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Class which includes field to create LMR account info
 */

public class LMRAccountCreationRequest {
    @JsonProperty("dob")
    private String dob;
    @JsonProperty("email")
    public String email;
    @JsonProperty("mobile")
    public String mobile;
    @JsonProperty("nameoncard")
    public String name;
    @JsonProperty("pobox")
    public String pobox;

    /**
     * Setting date of birth of user
     *
     * @param calendarDob date of birth of user
     */
    public void setDob(Calendar calendarDob) {
        dob = (new SimpleDateFormat("dd/MM/yyyy", Locale.US)).format(calendarDob.getTime());
    }
}
