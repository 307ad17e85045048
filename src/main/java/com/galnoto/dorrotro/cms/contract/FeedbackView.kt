package com.galnoto.dorrotro.cms.contract

import com.galnoto.dorrotro.api.service.network.ApiResponse

/** The write-to-us form as its presenter drives it: field errors, the store and city choices, the answer. */
interface FeedbackView {
    fun showServerError()
    fun showNetworkError()
    fun showSubmitFailure()
    fun showFeedbackSuccess(apiResponse: ApiResponse)
    fun showProgressDialog()

    fun showNameError()
    fun clearNameError()
    fun showEmailError()
    fun showEmailRequiredError()
    fun clearEmailError()
    fun showMobileError(mobileError: Int)
    fun clearMobileError()
    fun showMessageError()
    fun clearMessageError()
    fun showLmrError()
    fun clearLmrError()
    fun showCityError()
    fun clearCityError()
    fun showStoreError()
    fun showFeedbackTypeError()

    /** The stores of the UAE form's store spinner, the first entry the prompt. */
    fun showStores(stores: List<String>)

    /** The stores of the in-store choice, the first entry the prompt. */
    fun showStoreList(result: ArrayList<String>)

    /** The cities a store may be in, the first entry the prompt. */
    fun showCityList(cityList: ArrayList<String>)

    /** No stores could be had: only online feedback can be given. */
    fun fallbackToOnline()
}
