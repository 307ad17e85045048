package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The promotions the cart's items could earn; a promotion's details list the cart items it applies to. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class PotentialPromotionsResponse {
    @JsonProperty("promotions")
    private List<Promotion> promotions;

    public List<Promotion> promotions() {
        return promotions;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Promotion {
        @JsonProperty("code")
        private String code;
        @JsonProperty("description")
        private String description;
        @JsonProperty("details")
        private Details details;

        public String code() {
            return code;
        }

        public String description() {
            return description;
        }

        public Details details() {
            return details;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Details {
        @JsonProperty("items")
        private List<String> items;

        public List<String> items() {
            return items;
        }
    }
}
