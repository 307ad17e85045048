/*
 * Builds Retrofit calls for the communication endpoints and enqueues each one asynchronously, so
 * results arrive only through the passed CallbackWrapper. Every method creates the service from
 * the app-wide Retrofit instance and adds the common query map from AppConstants. The three calls
 * share the base URL stored under communication in ApiConfig.endpoints, and the update and
 * unsubscribe calls append their paths to it.
 */
package com.galnoto.dorrotro.myaccount.communication

import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.network.CallbackWrapper
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController

class UserSubscriptionRepository {

    fun getUserSubscriptionData(callBack: CallbackWrapper<UserSubscriptionResponse>) {
        val retrofitInterface = AppController.getInstance().retrofit.create(UserSubscriptionRetrofitInterface::class.java)
        // Here the entry is forced with !! and cast, so a missing or non-string entry throws
        // before any request is made.
        val url = ApiConfig.endpoints["communication"]!! as String
        val map = AppConstants.getHashMap()
        val header = AppConstants.getHeaderApplicationJson()
        retrofitInterface.getUserSubscriptionData(url, map, header).enqueue(callBack)
    }

    fun removeSubscribedProduct(id: String, callBack: CallbackWrapper<UnSubscribeProductResponse>) {
        val retrofitInterface = AppController.getInstance().retrofit.create(UserSubscriptionRetrofitInterface::class.java)
        val url = ApiConfig.endpoints["communication"] + "/unsubscribeInStockNotification"
        val map = AppConstants.getHashMap()
        // Unsubscribing sends the id with form-encoded headers, while the other two calls use JSON
        // headers.
        val header = AppConstants.getHeaderFormEncoded()
        retrofitInterface.removeUserSubscribedProduct(url, map, id, header).enqueue(callBack)
    }

    fun updateUserSubscribedConcept(requestModel: UserSubscribedUpdateConceptRequestModel, callBack: CallbackWrapper<UserSubscribedUpdateConceptResponseModel>) {
        val retrofitInterface = AppController.getInstance().retrofit.create(UserSubscriptionRetrofitInterface::class.java)
        val url = ApiConfig.endpoints["communication"] + "/updateSubscriptions"
        val map = AppConstants.getHashMap()
        val header = AppConstants.getHeaderApplicationJson()
        retrofitInterface.updateUserSubscribedConcept(url, map, requestModel, header).enqueue(callBack)
    }
}
