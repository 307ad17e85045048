package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.checkout.model.MyCreditDetails

/**
 * One order of the order history as the backend lists it: its code, status and the status's text,
 * its channel (ONLINE or STORE), total and item count, and the My Credit details of a refund
 * (detail()), which the user can claim while the order is pending confirmation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class MyAccountAdapter {
    @JsonProperty("code")
    private var code: String = ""

    @JsonProperty("status")
    private var status: String = ""

    @JsonProperty("statusMessage")
    private var statusMessage: String = ""

    @JsonProperty("channel")
    var channel: String = ""

    @JsonProperty("total")
    var total: Double = 0.0

    @JsonProperty("totalItems")
    var totalItems: Int = 0

    @JsonProperty("myCreditDetails")
    private var myCreditDetails: MyCreditDetails? = null

    fun orderId(): String = code

    fun status(): String = status

    fun statusMessage(): String = statusMessage

    /** The refund's My Credit details, null for an order without a refund. */
    fun detail(): MyCreditDetails? = myCreditDetails
}
