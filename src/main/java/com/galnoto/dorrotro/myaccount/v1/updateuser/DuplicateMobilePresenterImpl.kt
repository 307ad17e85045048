package com.galnoto.dorrotro.myaccount.v1.updateuser

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.view.utils.AnalyticsTracker

/**
 * Asks the backend to move a number that another account holds to the signed-in user (the number
 * was verified with its code first); the answer's status, and whether the loyalty account took
 * the number too, go to the view. An answer without a body (no network) has an empty status.
 */
class DuplicateMobilePresenterImpl(private val view: DuplicateMobileView) : DuplicateMobilePresenter, ApiResponseListener {

    override fun updateMobileNumber(mobileNumber: String) {
        GeocodeApi.confirmMobileNumber(this, "confirmMobileNumber", mobileNumber)
    }

    override fun onCancelClicked() {
        AnalyticsTracker.trackEvent("duplicate_mobile", "update_phone_number", "cancel")
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        val body = apiResponse.body
        view.handleMobileStatus(body?.path("status")?.asText("") ?: "", body?.path("duplicateMobileUpdate")?.asText(null))
    }
}
