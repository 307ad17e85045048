/*
 * Carries the sign-in and sign-up data, and Jackson sees only part of it. The token fields and the
 * two date-of-birth strings map to JSON, while every field marked @JsonIgnore is set in code
 * through the six-argument constructor or the setters. Jackson creates instances through the
 * no-argument constructor.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.model.DateOfBirth;

/**
 * This Class holds information about user sign up and sign in.
 * properties annoted with @JsonIgnore will be ignored for serialization and
 * deserialization process
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpmodel {

    /**
     * The five token fields are read from the JSON keys of the same names.
     */
    @JsonProperty("accessToken")
    public String accessToken;

    @JsonProperty("tokenType")
    public String tokenType;

    @JsonProperty("refreshToken")
    public String refreshToken;

    /**
     * Kept as a string, so callers parse it before using it as a number.
     */
    @JsonProperty("expiresIn")
    public String expiresIn;

    @JsonProperty("scope")
    public String scope;

    public String dobMonth;

    public String dobDay;

    @JsonIgnore
    public DateOfBirth dateOfBirth;

    /**
     * Jackson drops ignored properties as a whole, so orderCode and dateOfBirth stay out of JSON
     * even though their getters and setters carry no annotation.
     */
    @JsonIgnore
    public String orderCode;
    @JsonIgnore
    public String usertitleCode;
    @JsonIgnore
    public String userFirstName;
    @JsonIgnore
    public String userLastName;
    @JsonIgnore
    public String receivenewsletter;
    @JsonIgnore
    public String userEmail;
    @JsonIgnore
    public String userPassword;
    @JsonIgnore
    public boolean userCommunication;
    @JsonIgnore
    public String userMobileNumber;
    @JsonIgnore
    public String userGender;


    /**
     * Fills six user fields for a request built in code; usertitleCode, receivenewsletter,
     * userGender, orderCode and the date-of-birth fields keep their defaults.
     */
    @JsonIgnore
    public SignUpmodel(String userFirstName, String userLastName, String userEmail, String userPassword, boolean userCommunication, String userMobileNumber) {
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userEmail = userEmail;
        this.userPassword = userPassword;
        this.userCommunication = userCommunication;
        this.userMobileNumber = userMobileNumber;
    }

    /**
     * Needed by Jackson, which builds instances here and then sets the fields.
     */
    public SignUpmodel() {

    }

    @JsonIgnore
    public String getUserFirstName() {
        return userFirstName;
    }

    @JsonIgnore
    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    @JsonIgnore
    public String getUserGender() {
        return userGender;
    }

    @JsonIgnore
    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    @JsonIgnore
    public String getUserLastName() {
        return userLastName;
    }

    @JsonIgnore
    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    @JsonIgnore
    public String getUserEmail() {
        return userEmail;
    }

    @JsonIgnore
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @JsonIgnore
    public String getUserPassword() {
        return userPassword;
    }

    @JsonIgnore
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @JsonIgnore
    public boolean isUserCommunication() {
        return userCommunication;
    }

    @JsonIgnore
    public void setUserCommunication(boolean userCommunication) {
        this.userCommunication = userCommunication;
    }

    @JsonIgnore
    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    @JsonIgnore
    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getDobDay() {
        return dobDay;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public DateOfBirth getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
