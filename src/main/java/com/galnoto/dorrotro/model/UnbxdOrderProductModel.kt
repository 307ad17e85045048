/*
 * Describes one ordered line item with pid, qty, variantId and price, all as strings; unlike the
 * event models it has no inherited visit fields.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdOrderProductModel {
    @JsonProperty("pid")
    var pid: String = ""

    @JsonProperty("qty")
    var qty: String = ""

    @JsonProperty("variantId")
    var variantId: String = ""

    @JsonProperty("price")
    var price: String = ""
}
