/*
 * Jackson binds a product variant's JSON onto these public fields, ignoring unknown keys on read
 * and leaving null fields out on write. The JSON key "variants" fills subVariants with more
 * Variant objects, so the data can nest to any depth.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Stock;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Variant implements Serializable {
    @JsonProperty("code")
    public String code;
    @JsonProperty("color")
    public String color;
    @JsonProperty("size")
    public String size;
    @JsonProperty("colorImageUrl")
    public String colorImageUrl;
    @JsonProperty("stock")
    public Stock stock;
    /**
     * Same type as the enclosing class, so Java serialization of a Variant walks every nested
     * sub-variant as well as its Stock.
     */
    @JsonProperty("variants")
    public ArrayList<Variant> subVariants;
    @JsonProperty("isSelected")
    public boolean isSelected;
    @JsonProperty("brandSizeInfo")
    public String brandSizeInfo;
    @JsonProperty("hasSwatches")
    public boolean hasSwatches;
}
