package com.galnoto.dorrotro.bx2.product.data;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's product page calls, through Retrofit. */
public interface ProductDataService {

    /** A product's details: name, price, images, badges, offers, specification, sizes with stock, reviews. */
    @GET("products/{code}")
    Call<JsonNode> getProduct(@Path("code") String code);

    /** Whether the product is delivered to the pin code (serviceable, deliveryDays). */
    @GET("products/{code}/delivery")
    Call<JsonNode> checkPincode(@Path("code") String code, @Query("pincode") String pincode);

    /** Whether the product is delivered to the city (serviceable). */
    @GET("products/{code}/delivery")
    Call<JsonNode> checkCity(@Path("code") String code, @Query("city") String city);

    /** The products shown beside the product: type "youMayLike", "customerAlsoViewed", "recentlyViewed" or "ctc". */
    @GET("products/{code}/recommendations")
    Call<JsonNode> getRecommendations(@Path("code") String code, @Query("type") String type);

    /** The signed-in user's review (rating, title, text) of the product. */
    @POST("products/{code}/reviews")
    Call<JsonNode> postReview(@Path("code") String code, @Body JsonNode review);

    /** The page of the product's size guide (url). */
    @GET("products/{code}/sizeguide")
    Call<JsonNode> getSizeGuide(@Path("code") String code, @Query("id") String sizeGuideId);

    /** Whether the shop delivers to the pin code (serviceable, city, deliveryEstimate, geoSegment). */
    @GET("pincodes/{pincode}")
    Call<JsonNode> validatePincode(@Path("pincode") String pincode);
}
