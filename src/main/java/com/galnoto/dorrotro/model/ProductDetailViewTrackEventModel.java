/*
 * Event listing viewed products as ProductDetailViewTrackModel objects under the key products. The
 * setter accepts a list of any subclass, and the getter returns that same list typed as the base
 * class.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailViewTrackEventModel extends BaseEventModel {
   @JsonProperty("products")
   private List<? extends ProductDetailViewTrackModel> products;

   public final List<ProductDetailViewTrackModel> getProducts() {
      return (List<ProductDetailViewTrackModel>)this.products;
   }

   public final void setProducts(List<? extends ProductDetailViewTrackModel> products) {
      this.products = products;
   }
}
