package com.galnoto.dorrotro.myaccount.loyalty.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.parser.JsonParser

/**
 * The loyalty screens' view models: each request goes out under its tag (the requestID a retry
 * sends again), its answer comes back through onAnswer. A request that got no answer, or a server
 * failure, posts its tag to networkError; an error the loyalty server answers with posts its
 * message code to responseError. The screens' BaseFragment observes both.
 */
open class LoyaltyBaseViewModel : ViewModel(), ApiResponseListener {

    val networkError = MutableLiveData<String?>()
    val responseError = MutableLiveData<String?>()

    /** The member's details, as the last details request answered them. */
    var shukranDetailsResponse: MutableLiveData<ShukranDetailsResponseModel?>? = MutableLiveData()

    fun fetchShukranDetails() {
        GeocodeApi.fetchLoyaltyDetails(this, "shukranDetails")
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        when {
            apiResponse.statusCode == 0 || apiResponse.statusCode >= 500 -> networkError.value = apiResponse.tag
            apiResponse.status != "success" -> onRefused(apiResponse.tag, apiResponse.statusCode, apiResponse.ErrorMessage ?: "")
            else -> onAnswer(apiResponse.tag, apiResponse.body)
        }
    }

    /** An error answer of the loyalty server; its message is the error's code. */
    protected open fun onRefused(tag: String, statusCode: Int, message: String) {
        responseError.value = message
    }

    protected open fun onAnswer(tag: String, body: JsonNode) {
        if (tag == "shukranDetails") {
            shukranDetailsResponse?.value = JsonParser.parse(body, ShukranDetailsResponseModel::class.java)
        }
    }

    protected fun JsonNode.text(name: String): String = path(name).asText("")
}
