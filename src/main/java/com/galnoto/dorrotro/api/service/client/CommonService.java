package com.galnoto.dorrotro.api.service.client;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Backend calls that several screens share, through Retrofit: the shopper's cart. */
public interface CommonService {

    /** A new cart: the signed-in user's, else a guest cart (its guid and code in the answer). */
    @POST("carts")
    Call<JsonNode> createCart(@Body JsonNode body);

    /** Adds the entry (product, size, quantity) to the cart ("current" for the user's); the answer is the cart. */
    @POST("carts/{cartId}")
    Call<JsonNode> addToCart(@Path("cartId") String cartId, @Body JsonNode entry);
}
