/*
 * Maps a JSON reply into one object: an entry with product and promotion flags, a list of product
 * code and quantity pairs, three quantity counts and a status code. Unknown keys are skipped at
 * every nesting level, so extra server fields never fail parsing. toString flattens the top level
 * and the entry's two promotion flags into one string.
 */
package com.galnoto.dorrotro.max.giftcard.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * NON_NULL applies only when writing JSON: null references such as entry or statusCode are left
 * out, while the int and boolean fields are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GiftcardReceiverResponse {

    @JsonProperty("entry")
    public Entry entry;

    @JsonProperty("productsQuantity")
    public ProductsQuantity productsQuantity;

    @JsonProperty("quantity")
    public int quantity;

    @JsonProperty("quantityAdded")
    public int quantityAdded;

    @JsonProperty("statusCode")
    public String statusCode;

    @JsonProperty("totalQuantity")
    public int totalQuantity;

    @Override
    public String toString() {
        // Reads entry's two promotion flags directly rather than through Entry's own toString,
        // and shows them as null when entry is not set.
        return "GiftcardReceiverResponse{" +
                "Entry='" + entry + "'" +
                "Entry.multiProductPromotion='" + (entry == null ? null : entry.multiProductPromotion) + "'" +
                "Entry.potentialPromotion='" + (entry == null ? null : entry.potentialPromotion) + "'" +
                "productsQuantity='" + productsQuantity + "'" +
                "quantity='" + quantity + "', " +
                "quantityAdded='" + quantityAdded + "', " +
                "statusCode='" + statusCode + "', " +
                "totalQuantity='" + totalQuantity + "}";
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Entries {

        @JsonProperty("productCode")
        public String productCode;

        @JsonProperty("quantity")
        public int quantity;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProductsQuantity {

        @JsonProperty("entries")
        public List<Entries> entries = null;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Entry {

        @JsonProperty("product")
        public Product product;

        @JsonProperty("multiProductPromotion")
        public boolean multiProductPromotion;

        @JsonProperty("potentialPromotion")
        public boolean potentialPromotion;


        @JsonProperty("updateable")
        public boolean updateable;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Product {

        @JsonProperty("displayBrand")
        public boolean displayBrand;

    }

}
