/*
 * Holds the account-creation reply mapped by Jackson: a message, a success flag and an error code,
 * plus a data object carrying name, card number and email.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LMRAccountCreationResponse {

    @JsonProperty("message")
    public String message;

    @JsonProperty("success")
    public boolean success;

    @JsonProperty("error_code")
    public String error_code;

    @JsonProperty("data")
    public Data data;


    public class Data
    {
        @JsonProperty("name")
        public String name;

        @JsonProperty("cardno")
        public String cardno;

        @JsonProperty("email")
        public String email;
    }

}
