package com.galnoto.dorrotro.myaccount.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.loyalty.model.ClaimShukranAccountModelResponse
import com.galnoto.dorrotro.myaccount.loyalty.model.CreateLoyaltyAccountResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The card host's and the verified-account screen's model: the member's details, claim and create. */
class ShukranViewModel : LoyaltyBaseViewModel() {

    var claimResponse: MutableLiveData<ClaimShukranAccountModelResponse>? = MutableLiveData()
    var createAccountResponse: MutableLiveData<CreateLoyaltyAccountResponseModel>? = MutableLiveData()

    fun provideShukranLiveDetails(): LiveData<ShukranDetailsResponseModel?>? = shukranDetailsResponse

    fun claimShukran() {
        GeocodeApi.claimLoyaltyAccount(this, "claimShukran")
    }

    fun createAccount() {
        GeocodeApi.createLoyaltyAccount(this, "createShukran")
    }

    override fun onAnswer(tag: String, body: JsonNode) {
        when (tag) {
            "claimShukran" -> claimResponse?.value = claimOf(body)
            "createShukran" -> createAccountResponse?.value = createdOf(body)
            else -> super.onAnswer(tag, body)
        }
    }

    /** Drops the answers kept, so a screen opened later starts afresh. */
    fun release() {
        clear()
    }

    fun clear() {
        shukranDetailsResponse = MutableLiveData()
        claimResponse = MutableLiveData()
        createAccountResponse = MutableLiveData()
    }

    companion object {
        fun claimOf(body: JsonNode) = ClaimShukranAccountModelResponse(
            active = body.path("active").asBoolean(), loyaltyVerificationMode = body.path("loyaltyVerificationMode").asText(""),
            memberLinkingStatus = body.path("memberLinkingStatus").asText(""), okToAccrue = body.path("okToAccrue").asBoolean(),
            result = body.path("result").asBoolean(), okToRedeem = body.path("okToRedeem").asBoolean(),
            scbCard = body.path("scbCard").asBoolean(), verifiedUser = body.path("verifiedUser").asBoolean(),
            message = body.path("message").asText(""))

        fun createdOf(body: JsonNode) = CreateLoyaltyAccountResponseModel(
            mobileNumber = body.path("mobileNumber").asText(""), loyaltyVerificationMode = body.path("loyaltyVerificationMode").asText(""),
            memberLinkingStatus = body.path("memberLinkingStatus").asText(""), cardNumber = body.path("cardNumber").asText(""),
            displayName = body.path("displayName").asText(""), pointsAvailable = body.path("pointsAvailable").asDouble(),
            tierStatus = body.path("tierStatus").asText(""), message = body.path("message").asText(""))
    }
}
