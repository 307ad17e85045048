/*
 * Describes one in-stock notification: its required id, the product it covers and a status flag,
 * each mapped from the matching JSON key.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.checkout.model.Product

@Keep
data class InStockProduct(
    @JsonProperty("inStockNotificationId")
    var inStockNotificationId: String,

    @JsonProperty("productData")
    var productData: Product? = null,

    @JsonProperty("status")
    var status: Boolean = false
)
