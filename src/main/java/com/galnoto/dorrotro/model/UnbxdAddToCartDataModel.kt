/*
 * Holds a product id, quantity and variant id as strings that Jackson writes next to the visit
 * fields inherited from UnbxdBaseDataModel.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdAddToCartDataModel : UnbxdBaseDataModel() {
    @JsonProperty("pid")
    var pid: String = ""

    @JsonProperty("qty")
    var qty: String = ""

    @JsonProperty("variantId")
    var variantId: String = ""
}
