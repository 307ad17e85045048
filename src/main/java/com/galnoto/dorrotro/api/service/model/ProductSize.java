package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One size (or value) of a product as its page offers it: the size's own code, its name and the
 * units in stock ("0" when it is out of stock).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSize implements Serializable {

    @JsonProperty("code")
    public String code;

    @JsonProperty("name")
    public String name;

    @JsonProperty("stock")
    public String stock = "0";

    /** The brand's note on how the size fits, where it has one. */
    @JsonProperty("sizeGuideValue")
    public String sizeguideval;

    public String getSizeguideval() {
        return sizeguideval;
    }
}
