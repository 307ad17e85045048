/*
 * Holds an OTP request's verification mode, linking status and mobile number; the email defaults
 * to empty.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse

data class RequestOTPResponseModel(
        val loyaltyVerificationMode: String,
        val memberLinkingStatus: String,
        val mobileNumber: String,
        var emailID: String = ""
) : BaseResponse()
