/*
 * Wraps the list of return pick-up addresses; the JSON key addresses fills the singular-named
 * field address.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReturnPickUpAddress {

    @JsonProperty("addresses")
    public ArrayList<Address> address;

}
