package com.galnoto.data.product

import com.fasterxml.jackson.databind.JsonNode
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's recommendations for a product, through Retrofit. */
interface RandsService {

    /** type "youMayLike", "customerAlsoViewed", "recentlyViewed" or "ctc"; the answer's products are product details. */
    @GET("products/{code}/recommendations")
    fun getRecommendations(@Path("code") code: String, @Query("type") type: String): Call<JsonNode>
}
