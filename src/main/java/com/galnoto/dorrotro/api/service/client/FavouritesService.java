package com.galnoto.dorrotro.api.service.client;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.GET;

/** The backend's favourites of the signed-in user, through Retrofit. */
public interface FavouritesService {

    @GET("users/current/favourites")
    Call<JsonNode> getFavourites();
}
