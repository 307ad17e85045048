/*
 * Holds the fields returned for an entered mobile number, extending BaseResponse.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse

data class EnterMobileNumberResponseModel(
        val loyaltyVerificationMode: String,
        val memberLinkingStatus: String,
        var mobileNumber: String = "",
        var tierStatus: String = "",
        val message: String
) : BaseResponse()
