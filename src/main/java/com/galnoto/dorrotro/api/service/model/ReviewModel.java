/*
 * Holds a review API response for Jackson on top of BaseResponse, with unknown keys skipped. It
 * carries aggregate figures, a list of Reviews, and a set of single-review fields at top level, so
 * a response describing one review maps onto the same type.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.checkout.model.Product;

import java.util.ArrayList;

/**
 * This class contains information regarding Review Api Response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewModel extends BaseResponse {

    public boolean isActionDone;
    public int reviewUsefulCount;
    public int reviewNonUsefulCount;
    /**
     * These three summary values are kept as the strings the server sends, so callers parse them
     * before doing any arithmetic.
     */
    public String average_rating;
    public String total_ratio;
    public String total_count;

    public int rating5;
    public int rating4;
    public int rating3;
    public int rating2;
    public int rating1;

    /**
     * Stays null when the response has no reviews key.
     */
    @JsonProperty("reviews")
    public ArrayList<Reviews> reviews;

    /**
     * These fields repeat the keys of Reviews and add name and email, so a response holding one
     * review fills them directly.
     */
    public String date;

    /**
     * Boxed, so a missing rating stays null here, while Reviews.rating is a primitive that
     * defaults to 0.
     */
    public Integer rating;

    public String headline;

    public Product productData;

    public String approvalStatus;

    public String comment;

    public String id;

    public String name;

    public String email;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Reviews {

        @JsonProperty("date")
        public String date;

        @JsonProperty("headline")
        public String headline;

        @JsonProperty("productData")
        public Product productData;

        @JsonProperty("approvalStatus")
        public String approvalStatus;

        @JsonProperty("comment")
        public String comment;

        @JsonProperty("id")
        public String id;

        @JsonProperty("rating")
        public int rating;
    }
}
