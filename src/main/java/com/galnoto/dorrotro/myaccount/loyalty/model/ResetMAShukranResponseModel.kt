/*
 * Holds a reset response's two codes and the member's linking status.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.google.gson.annotations.SerializedName
import com.galnoto.dorrotro.api.service.network.BaseResponse

data class ResetMAShukranResponseModel(
        val codeRest: String,
        @SerializedName("code")
        var resetCode: String,

        val memberLinkingStatus: String
) : BaseResponse()
