/*
 * Event whose products key is a plain list of strings rather than product objects, unlike the
 * other product events; the list is stored and returned as given.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductThumbnailViewTrackEventModel extends BaseEventModel {
   @JsonProperty("products")
   private List<String> products;

   public final List<String> getProducts() {
      return this.products;
   }

   public final void setProducts(List<String> products) {
      this.products = products;
   }
}
