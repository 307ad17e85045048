/*
 * Holds a list of CTCrails products next to two integers, numberOfProducts and start. All three
 * are stored as received. Nothing compares numberOfProducts with the list size, and an absent key
 * leaves its Integer or list null.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnbxdCtcResp {
   @JsonProperty("numberOfProducts")
   private Integer numberOfProducts;
   @JsonProperty("products")
   private List<CTCrails> products;
   @JsonProperty("start")
   private Integer start;

   /**
    * Returns the count as it was sent, which need not equal getProducts().size().
    */
   public final Integer getNumberOfProducts() {
      return this.numberOfProducts;
   }

   public final List<CTCrails> getProducts() {
      return this.products;
   }

   public final Integer getStart() {
      return this.start;
   }

   public final void setNumberOfProducts(Integer numberOfProducts) {
      this.numberOfProducts = numberOfProducts;
   }

   public final void setProducts(List<CTCrails> products) {
      this.products = products;
   }

   public final void setStart(Integer start) {
      this.start = start;
   }
}
