/*
 * Code-and-name pair for a card type; null fields are left out when it is written as JSON.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CardType {
    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
}
