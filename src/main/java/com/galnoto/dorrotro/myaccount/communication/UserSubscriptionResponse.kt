/*
 * Holds the Jackson-mapped subscription reply: concept subscription data and in-stock product
 * notifications, either of which may be null; @Keep stops code shrinking from stripping or
 * renaming the class.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.api.service.network.BaseResponse

@Keep
data class UserSubscriptionResponse(
        @JsonProperty("subscriptionData")
        var subscriptionData: UserSubscriptionData?,

        @JsonProperty("inStockProducts")
        var inStockProducts: List<InStockProduct>?) : BaseResponse()
