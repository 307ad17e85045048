/*
 * Holds a loyalty member's profile: contact details, card number, status, point balances,
 * permission flags, and a result code with its message.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoyaltyMemberData {

    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("mobileNumber")
    public String mobileNumber;
    @JsonProperty("emailID")
    public String emailID;
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("memberStatus")
    public String memberStatus;
    /**
     * Point balances here are whole numbers, unlike the float amounts in LoyaltyInfo.
     */
    @JsonProperty("pointsAvailable")
    public int pointsAvailable;
    @JsonProperty("pendingPoints")
    public int pendingPoints;
    /**
     * Every boolean and int in this class is primitive, so a missing key reads as false or 0 and
     * is still written, since NON_NULL omits only null strings.
     */
    @JsonProperty("scbCard")
    public boolean scbCard;
    @JsonProperty("displayName")
    public String displayName;
    @JsonProperty("active")
    public boolean active;
    @JsonProperty("okToAccrue")
    public boolean okToAccrue;
    @JsonProperty("okToRedeem")
    public boolean okToRedeem;
    @JsonProperty("resultCode")
    public String resultCode;
    @JsonProperty("memberLinkingStatus")
    public String memberLinkingStatus;
    @JsonProperty("message")
    public String message;
    @JsonProperty("result")
    public boolean result;

}
