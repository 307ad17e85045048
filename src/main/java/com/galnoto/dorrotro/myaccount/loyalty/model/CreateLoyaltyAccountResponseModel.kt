/*
 * Holds the fields returned after creating a loyalty account, extending BaseResponse.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse

data class CreateLoyaltyAccountResponseModel(
        val mobileNumber: String,
        val loyaltyVerificationMode: String,
        val memberLinkingStatus: String,
        var cardNumber: String = "",
        var displayName: String = "",
        var pointsAvailable: Double,
        var tierStatus: String = "",
        val message: String
) : BaseResponse()
