/*
 * Contact details of the customer collecting an order: mobile, name and email.
 */
package com.galnoto.dorrotro.clickcollect.storeselection.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored and null fields are left out on writing; the empty-string defaults
 * remain when a key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerContactDataModel
{
    @JsonProperty("customerMobile")
    public  String customerMobile = "";

    @JsonProperty("customerName")
    public  String customerName = "";

    @JsonProperty("customerEmail")
    public String customerEmail = "";
}
