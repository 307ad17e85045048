/*
 * Holds the saved payment cards of a JSON response and skips every other key.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentInfo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CardDetailsModel
{
    /**
     * Stays null, not empty, when the payments key is absent.
     */
    @JsonProperty("payments")
    public ArrayList<PaymentInfo> savedCards;
}
