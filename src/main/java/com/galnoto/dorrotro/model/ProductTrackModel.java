/*
 * One tracked product line with a currency, pid, sku, quantity and value, each mapped to the JSON
 * key of the same name. The class is not final, so PurchaseEventModel can hold lists of its
 * subclasses.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductTrackModel {
      @JsonProperty("currency")
      private String currency;
      @JsonProperty("pid")
      private String pid;
      /**
       * Integer wrapper, so an absent quantity stays null instead of 0.
       */
      @JsonProperty("quantity")
      private Integer quantity;
      @JsonProperty("sku")
      private String sku;
      /**
       * value is a String, so it is written as JSON text, such as "12.50" with quotes, and nothing
       * here checks that it is numeric.
       */
      @JsonProperty("value")
      private String value;

      public final String getCurrency() {
        return this.currency;
        }

public final String getPid() {
        return this.pid;
        }

public final Integer getQuantity() {
        return this.quantity;
        }

public final String getSku() {
        return this.sku;
        }

public final String getValue() {
        return this.value;
        }

public final void setCurrency(String currency) {
        this.currency = currency;
        }

public final void setPid(String pid) {
        this.pid = pid;
        }

public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
        }

public final void setSku(String sku) {
        this.sku = sku;
        }

public final void setValue(String value) {
        this.value = value;
        }
        }
