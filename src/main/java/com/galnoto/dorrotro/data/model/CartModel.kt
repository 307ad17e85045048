package com.galnoto.dorrotro.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.checkout.model.CCStoreModel

/** The backend's cart as the click-and-collect answer gives it: its code and the store it is collected from. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CartModel {
    @JvmField
    @JsonProperty("code")
    var code: String? = null

    @JvmField
    @JsonProperty("deliveryPointOfService")
    var deliveryPointOfService: CCStoreModel? = null

    @JvmField
    @JsonProperty("totalPrice")
    var totalPrice: com.galnoto.dorrotro.myaccount.orderdetail.model.Price? = null

    @JvmField
    @JsonProperty("totalDiscounts")
    var totalDiscounts: com.galnoto.dorrotro.myaccount.orderdetail.model.Price? = null

    @JvmField
    @JsonProperty("appliedVouchers")
    var appliedVouchers: ArrayList<String> = ArrayList()
}
