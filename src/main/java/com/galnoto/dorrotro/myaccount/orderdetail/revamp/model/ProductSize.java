/*
 * Jackson-bound entry for one size offered in an exchange. Its code, size label and stock status
 * map from JSON keys with the same names, and unknown keys are ignored.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.revamp.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class ProductSize {
    @JsonProperty("code")
    private String code;
    /**
     * Has no JsonProperty, so Jackson sees it only through the isSelected and setSelected
     * accessors, as a property named selected; it defaults to false.
     */
    private boolean isSelected;
    @JsonProperty("size")
    private String size;
    @JsonProperty("stockStatus")
    private String stockStatus;

    public final String getCode() {
        return code;
    }

    public final String getSize() {
        return size;
    }

    public final String getStockStatus() {
        return stockStatus;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }
}
