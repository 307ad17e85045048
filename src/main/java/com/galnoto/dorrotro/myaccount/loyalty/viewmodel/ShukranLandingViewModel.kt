package com.galnoto.dorrotro.myaccount.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.loyalty.model.ClaimShukranAccountModelResponse
import com.galnoto.dorrotro.myaccount.loyalty.model.CreateLoyaltyAccountResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.LinkShukranAccountModelResponse
import com.galnoto.dorrotro.utils.MobileNumberUtils

/** The landing screen's model: link an account by mobile or card number, claim one, or create one. */
class ShukranLandingViewModel : LoyaltyBaseViewModel() {

    private var claim = MutableLiveData<ClaimShukranAccountModelResponse>()
    private var created = MutableLiveData<CreateLoyaltyAccountResponseModel>()
    private var link = MutableLiveData<LinkShukranAccountModelResponse>()

    fun claimResult(): LiveData<ClaimShukranAccountModelResponse>? = claim

    fun createAccountResult(): LiveData<CreateLoyaltyAccountResponseModel>? = created

    fun linkResult(): LiveData<LinkShukranAccountModelResponse>? = link

    fun claimAccount() {
        GeocodeApi.claimLoyaltyAccount(this, "claimShukran")
    }

    fun createLoyaltyAccount() {
        GeocodeApi.createLoyaltyAccount(this, "createShukran")
    }

    /** Links by mobile number (byMobile, sent with the country code) or by card number. */
    fun linkAccount(byMobile: Boolean, value: String) {
        GeocodeApi.linkLoyaltyAccount(this, "linkshukran", byMobile, (if (byMobile) MobileNumberUtils.countryCode() else "") + value.trim())
    }

    override fun onAnswer(tag: String, body: JsonNode) {
        when (tag) {
            "claimShukran" -> claim.value = ShukranViewModel.claimOf(body)
            "createShukran" -> created.value = ShukranViewModel.createdOf(body)
            "linkshukran" -> link.value = LinkShukranAccountModelResponse(
                active = body.path("active").asBoolean(), loyaltyVerificationMode = body.text("loyaltyVerificationMode"),
                mobileNumber = body.text("mobileNumber"), emailID = body.text("emailID"),
                memberLinkingStatus = body.text("memberLinkingStatus"), okToAccrue = body.path("okToAccrue").asBoolean(),
                result = body.path("result").asBoolean(), okToRedeem = body.path("okToRedeem").asBoolean(),
                scbCard = body.path("scbCard").asBoolean(), verifiedUser = body.path("verifiedUser").asBoolean(),
                message = body.text("message"))
            else -> super.onAnswer(tag, body)
        }
    }

    /** Forgets the answers, so the screen opened again observes none from before. */
    fun clearRequests() {
        claim = MutableLiveData()
        created = MutableLiveData()
        link = MutableLiveData()
    }
}
