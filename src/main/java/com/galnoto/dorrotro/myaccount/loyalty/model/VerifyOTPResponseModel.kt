/*
 * Response data for a loyalty member: fixed card, name, mobile, linking, tier and message fields,
 * plus two mutable fields that default to an empty linking mode and zero points.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse

data class VerifyOTPResponseModel(
        val accountEnquiryStatus: String,
        val cardNumber: String,
        val displayName: String,
        val memberLinkingStatus: String,
        val mobileNumber: String,
        val tierStatus: String,
        val message: String,
        var loyaltyLinkingMode: String = "",
        var pointsAvailable: Double = 0.0
) : BaseResponse()
