/*
 * Holds a single status code, omitted on write when null, and is Serializable.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class Status implements Serializable {

    @JsonProperty("code")
    public String code;
}
