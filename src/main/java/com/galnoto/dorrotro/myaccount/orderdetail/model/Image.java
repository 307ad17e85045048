/*
 * Holds an image URL and format; unknown JSON keys are skipped on read, nulls are dropped on
 * write, and the class is Serializable for Java serialization.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Image implements Serializable {

    @JsonProperty("url")
    public String url;
    @JsonProperty("format")
    public String format;

}
