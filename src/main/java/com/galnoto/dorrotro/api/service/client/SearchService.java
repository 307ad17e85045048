package com.galnoto.dorrotro.api.service.client;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The backend's search page answers, through Retrofit. */
public interface SearchService {

    /** The suggestions, categories and products that match what the shopper has typed. */
    @GET("search/suggestions")
    Call<JsonNode> getSuggestions(@Query("q") String query, @Query("lang") String lang);

    /** The queries searched most and the products viewed most. */
    @GET("search/popular")
    Call<JsonNode> getPopularSearches();
}
