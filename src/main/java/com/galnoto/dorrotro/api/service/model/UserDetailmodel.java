/*
 * Holds a user's profile fields, which Jackson reads by their own names while skipping unknown
 * keys. The flags are boxed Booleans, so a missing key leaves them null, except isSignUp, which
 * starts false. The date of birth appears both as the day and month strings and as a DateOfBirth
 * object.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galnoto.dorrotro.model.DateOfBirth;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailmodel
{
    public String uid;
    public String day;
    public String displayUid;
    public Boolean isEmailNotLinked;
    public String month;
    public String type;
    public String firstName;
    public String lastName;
    public Boolean isSignUp=false;
    public String customerId;
    public String customerPk;
    public String name;
    public String email;
    public String gender;
    public String loginMode;
    public String oldpass;
    public Boolean receiveNewsletter;
    public DateOfBirth dateOfBirthModel;
    public String newpass;
    public String mobileNumber;
    public Boolean isMobileNumberVerificationRequired;

}
