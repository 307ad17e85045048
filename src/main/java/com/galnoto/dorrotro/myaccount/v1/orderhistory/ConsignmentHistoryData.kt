/*
 * Maps one consignment's history entry to and from JSON with Jackson: unknown incoming fields are
 * ignored, and null fields are left out when written. exchangedOrder is a public property, while
 * the exchange flag, formatted date, status message and status are private fields reached through
 * explicit getters and setters.
 */
package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ConsignmentHistoryData {
    @JsonProperty("exchangedOrder")
    var exchangedOrder: String? = null

    @JsonProperty("isExchanged")
    private var isExchanged: Boolean? = null

    /**
     * formattedDate and statusMessage start as empty strings but take null if the JSON carries
     * null, and are then left out on write.
     */
    @JsonProperty("formattedDate")
    private var formattedDate: String? = ""

    @JsonProperty("statusMessage")
    private var statusMessage: String? = ""

    /**
     * status is the only non-null text field, so it is never left out on write and reads back as
     * empty text until it is set.
     */
    @JsonProperty("status")
    private var status: String = ""

    /**
     * Returns null, not false, when the exchange flag was never set.
     */
    fun isExchanged(): Boolean? {
        return isExchanged
    }

    fun setExchanged(exchanged: Boolean?) {
        isExchanged = exchanged
    }

    fun getFormattedDate(): String? {
        return formattedDate
    }

    fun setFormattedDate(formattedDate: String?) {
        this.formattedDate = formattedDate
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getStatusMessage(): String? {
        return statusMessage
    }

    fun setStatusMessage(statusMessage: String?) {
        this.statusMessage = statusMessage
    }

}
