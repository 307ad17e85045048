/*
 * Read-only Jackson model for one item in a widget's "recommendations" array. Category paths,
 * colours and image URLs arrive as string lists, while name, codes, URLs and identifiers are
 * single strings. Unknown keys are ignored, and callers only read values through getters because
 * there are no setters.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdRecommendations {

    /**
     * The four category path lists are filled independently, and any of them is null when its key
     * is absent from the JSON.
     */
    @JsonProperty("categoryPath1")
    private List<String> categoryPath1;

    @JsonProperty("categoryPath2")
    private List<String> categoryPath2;

    @JsonProperty("categoryPath3")
    private List<String> categoryPath3;

    @JsonProperty("categoryPath4")
    private List<String> categoryPath4;

    @JsonProperty("color")
    private List<String> color;

    @JsonProperty("concept")
    private String concept;

    /**
     * The three price fields start at 0.0, so a getter returns 0.0 rather than null when the JSON
     * omits the key; a missing price then looks the same as a real zero.
     */
    @JsonProperty("price")
    private final Double price = 0.0;

    @JsonProperty("employeePrice")
    private final Double employeePrice = 0.0;

    @JsonProperty("imageUrl")
    private List<String> imageUrl;

    @JsonProperty("name")
    private String name;

    @JsonProperty("productCode")
    private String productCode;

    @JsonProperty("productUrl")
    private String productUrl;

    @JsonProperty("sku")
    private String sku;

    @JsonProperty("title")
    private String title;

    @JsonProperty("uniqueId")
    private String uniqueId;

    @JsonProperty("wasPrice")
    private final Double wasPrice = 0.0;

    public List<String> getCategoryPath1() {
        return categoryPath1;
    }

    public List<String> getCategoryPath2() {
        return categoryPath2;
    }

    public List<String> getCategoryPath3() {
        return categoryPath3;
    }

    public List<String> getCategoryPath4() {
        return categoryPath4;
    }

    public List<String> getColor() {
        return color;
    }

    public String getConcept() {
        return concept;
    }

    public Double getEmployeePrice() {
        return employeePrice;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Double getWasPrice() {
        return wasPrice;
    }
}
