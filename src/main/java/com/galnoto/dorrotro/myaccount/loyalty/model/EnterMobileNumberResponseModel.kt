package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.r

data class EnterMobileNumberResponseModel(
        val loyaltyVerificationMode: String,
        val memberLinkingStatus: String,
        var mobileNumber: String = "",
        var tierStatus: String = "",
        val message: String
) : r()
