/*
 * Jackson model for cart totals: a required free-shipping amount, plus an optional subtotal read
 * from the totalCostWithoutDeliveyCharge key.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CartTotalModel(
    @JsonProperty("freeShippingAmount")
    val freeShippingAmount: Float,
    @JsonProperty("totalCostWithoutDeliveyCharge")
    var subTotalNew: PriceValue? = null
)
