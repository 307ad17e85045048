/*
 * Holds a stored-credit summary read from JSON by Jackson. The amount and expiry date stay as
 * text, and the three flags are Boolean objects, so a flag missing from the payload stays null
 * instead of becoming false and is left out when written back.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MyCreditDetails {
    @JsonProperty("amount")
    public String amount;

    @JsonProperty("expiryDate")
    public String expiryDate;

    @JsonProperty("isClaimOnHold")
    public Boolean isClaimOnHold;

    @JsonProperty("eligibleToClaim")
    public Boolean eligibleToClaim;

    @JsonProperty("isUpcomingCredit")
    public Boolean isUpcomingCredit;
}
