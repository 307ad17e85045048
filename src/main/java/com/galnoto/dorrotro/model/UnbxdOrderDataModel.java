/*
 * Jackson data model for an order payload: it adds a "products" list to the fields inherited from
 * UnbxdBaseDataModel, and unknown JSON keys are skipped rather than failing deserialization.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdOrderDataModel extends UnbxdBaseDataModel {

    @JsonProperty("products")
    private List<UnbxdOrderProductModel> products;

    public List<UnbxdOrderProductModel> getProducts() {
        return products;
    }

    public void setProducts(List<UnbxdOrderProductModel> products) {
        this.products = products;
    }

}
