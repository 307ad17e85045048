/*
 * Jackson-bound wrapper for a list of exchange sizes read from the JSON key productExchangeList;
 * unknown keys are ignored, and null fields are left out when the object is written.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.revamp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class ProductExchangeList {
    @JsonProperty("productExchangeList")
    private ArrayList<ProductSize> productSizeList;

    public final ArrayList<ProductSize> getProductSizeList() {
        return productSizeList;
    }

    public final void setProductSizeList(ArrayList<ProductSize> productSizeList) {
        this.productSizeList = productSizeList;
    }
}
