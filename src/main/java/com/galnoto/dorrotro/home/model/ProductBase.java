package com.galnoto.dorrotro.home.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Image;

import java.util.ArrayList;

/** What every product model has: its code, name and images. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBase {
    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
    @JsonProperty("images")
    public ArrayList<Image> images;
}
