package com.galnoto.dorrotro.api.service.client;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's favourites of the signed-in user, through Retrofit. */
public interface FavouritesService {

    @GET("users/current/favourites")
    Call<JsonNode> getFavourites();

    /** One page (from 0) of the favourites, with its "pagination". */
    @GET("users/current/favourites")
    Call<JsonNode> getFavourites(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @DELETE("users/current/favourites/{code}")
    Call<JsonNode> removeFavourite(@Path("code") String productCode);

    @DELETE("users/current/favourites")
    Call<JsonNode> removeAllFavourites();
}
