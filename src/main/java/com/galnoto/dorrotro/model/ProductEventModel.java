/*
 * Event whose products key holds an array of Product. The getter returns the stored array itself,
 * so changes to its elements are seen through this event.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductEventModel extends BaseEventModel {
      @JsonProperty("products")
      private Product[] products;

      public final Product[] getProducts() {
        return this.products;
        }

public final void setProducts(Product[] products) {
        this.products = products;
        }
        }
