package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A product as the recommendation and category lists send it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Product2 {

    @JsonProperty("code")
    public String code;

    @JsonProperty("name")
    public String name;

    @JsonProperty("url")
    public String url;

    @JsonProperty("image")
    public String image;

    /** The concept (brand) the product belongs to, as its page link names it. */
    @JsonProperty("conceptCode")
    public String conceptCode;

    /** The page the list that shows the product was on; set by the app. */
    public String fromPage;

    /** The product's position in the list that shows it; set by the app. */
    public int position;

    @JsonProperty("variants")
    public java.util.ArrayList<com.galnoto.dorrotro.myaccount.orderdetail.model.Variant> variants;

    /** The variant (size) the shopper picked in the list; set by the app. */
    public String selectedVariantCode;

    /** The product's stock-keeping code, as the lists send it. */
    @JsonProperty("sku")
    public String sku;

    /** The code of the category the product is listed under. */
    @JsonProperty("categoryId")
    public String categoryId;

    @JsonProperty("price")
    public double price;

    /** The search engine's tracking data of the product in a list, where it sends any. */
    @JsonProperty("trackingInfo")
    public String trackingInfo;

    /** The variant (colour) of the product a list shows, and the list it came from. */
    @JsonProperty("variantCode")
    public String variantCode;

    public String source;
}
