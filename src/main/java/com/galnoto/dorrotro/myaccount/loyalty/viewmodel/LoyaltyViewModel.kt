package com.galnoto.dorrotro.myaccount.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.loyalty.model.CreateLoyaltyAccountResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.RequestOTPResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ResetMAShukranResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.VerifyOTPResponseModel

/**
 * The linking steps' model: a mobile number to link, the one-time code sent and checked, and the
 * reset of a pending link, which the screens ask for under four names and observe under four.
 */
class LoyaltyViewModel : LoyaltyBaseViewModel() {

    var linkingStatus: MutableLiveData<CreateLoyaltyAccountResponseModel>? = MutableLiveData()
    var resetStatus: MutableLiveData<ResetMAShukranResponseModel>? = MutableLiveData()
    var requestOtpResponse: MutableLiveData<RequestOTPResponseModel>? = MutableLiveData()
    var verifyOtpResponse: MutableLiveData<VerifyOTPResponseModel?>? = MutableLiveData()

    /** The reason a code was not accepted, shown under the code field. */
    val otpErrorMessage = MutableLiveData<String>()

    val resetResponse: LiveData<ResetMAShukranResponseModel>? get() = resetStatus
    val resetAccountResponse: LiveData<ResetMAShukranResponseModel>? get() = resetStatus

    private var verifyThrough = ""

    fun linkStatusLiveData(): LiveData<ResetMAShukranResponseModel>? = resetStatus

    fun linkMobileNumber(mobileNumber: String) {
        GeocodeApi.linkLoyaltyMobile(this, "mobileValidationShukran", mobileNumber)
    }

    /** Sends a code through the given channel; requestOtp sends again through the last one. */
    fun sendOtp(through: String) {
        verifyThrough = through
        GeocodeApi.requestLoyaltyOtp(this, "requestOTPShukran", through)
    }

    fun requestOtp() {
        sendOtp(verifyThrough)
    }

    fun verifyOtp(through: String, otp: String) {
        GeocodeApi.verifyLoyaltyOtp(this, "verifyOTPShukran", through, otp)
    }

    fun resetAccountChanges() {
        GeocodeApi.resetLoyaltyLink(this, "restMAChangesShukran")
    }

    fun resetLinkStatus() = resetAccountChanges()

    fun resetAccount() = resetAccountChanges()

    fun resetMaChanges() = resetAccountChanges()

    override fun onRefused(tag: String, statusCode: Int, message: String) {
        // A wrong code (400) stays on the code screen; any other refusal is the flow's error.
        if (tag == "verifyOTPShukran" && statusCode == 400) {
            otpErrorMessage.value = message
        } else {
            super.onRefused(tag, statusCode, message)
        }
    }

    override fun onAnswer(tag: String, body: JsonNode) {
        when (tag) {
            "mobileValidationShukran" -> linkingStatus?.value = ShukranViewModel.createdOf(body)
            "restMAChangesShukran" -> resetStatus?.value = ResetMAShukranResponseModel(
                codeRest = body.text("codeRest"), resetCode = body.text("code"), memberLinkingStatus = body.text("memberLinkingStatus"))
            "requestOTPShukran" -> requestOtpResponse?.value = RequestOTPResponseModel(
                loyaltyVerificationMode = body.text("loyaltyVerificationMode"), memberLinkingStatus = body.text("memberLinkingStatus"),
                mobileNumber = body.text("mobileNumber"), emailID = body.text("emailID"))
            "verifyOTPShukran" -> verifyOtpResponse?.value = VerifyOTPResponseModel(
                accountEnquiryStatus = body.text("accountEnquiryStatus"), cardNumber = body.text("cardNumber"),
                displayName = body.text("displayName"), memberLinkingStatus = body.text("memberLinkingStatus"),
                mobileNumber = body.text("mobileNumber"), tierStatus = body.text("tierStatus"), message = body.text("message"),
                loyaltyLinkingMode = body.text("loyaltyLinkingMode"), pointsAvailable = body.path("pointsAvailable").asDouble())
            else -> super.onAnswer(tag, body)
        }
    }

    /** Forgets the answers, so a screen opened later observes none from before. */
    fun clearState() {
        linkingStatus = MutableLiveData()
        resetStatus = MutableLiveData()
        requestOtpResponse = MutableLiveData()
        verifyOtpResponse = MutableLiveData()
        shukranDetailsResponse = MutableLiveData()
    }
}
