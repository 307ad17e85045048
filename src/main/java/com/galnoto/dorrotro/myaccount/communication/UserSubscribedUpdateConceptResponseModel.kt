/*
 * Response that extends BaseResponse and reads the JSON "communications" field into a Boolean
 * subscription result.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.api.service.network.BaseResponse

@Keep
data class UserSubscribedUpdateConceptResponseModel(

    @JsonProperty("communications")
    val subscriptionResult: Boolean
) : BaseResponse()
