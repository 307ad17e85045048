package com.galnoto.dorrotro.myaccount.communication

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The communication endpoints (ApiConfig.endpoints["communication"]): the user's brand
 * subscriptions with the products they wait for back in stock; leaving a product's back-in-stock
 * notification; changing brand subscriptions.
 */
interface UserSubscriptionRetrofitInterface {

    @GET
    fun getUserSubscriptionData(
        @Url url: String,
        @QueryMap map: Map<String, String>,
        @HeaderMap header: Map<String, String>
    ): Call<UserSubscriptionResponse>

    @FormUrlEncoded
    @POST
    fun removeUserSubscribedProduct(
        @Url url: String,
        @QueryMap map: Map<String, String>,
        @Field("inStockNotificationId") id: String,
        @HeaderMap header: Map<String, String>
    ): Call<UnSubscribeProductResponse>

    @POST
    fun updateUserSubscribedConcept(
        @Url url: String,
        @QueryMap map: Map<String, String>,
        @Body requestModel: UserSubscribedUpdateConceptRequestModel,
        @HeaderMap header: Map<String, String>
    ): Call<UserSubscribedUpdateConceptResponseModel>
}
