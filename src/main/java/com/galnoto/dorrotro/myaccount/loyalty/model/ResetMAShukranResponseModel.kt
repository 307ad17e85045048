package com.galnoto.dorrotro.myaccount.loyalty.model

import com.google.gson.annotations.c
import com.galnoto.dorrotro.api.service.network.r

data class ResetMAShukranResponseModel(
        val codeRest: String,
        @c("code")
        var resetCode: String,

        val memberLinkingStatus: String
) : r()
