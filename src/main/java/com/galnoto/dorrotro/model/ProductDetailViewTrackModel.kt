/*
 * Open Jackson model with productId and sku. Each stays an empty string when its key is absent.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class ProductDetailViewTrackModel {
    @JsonProperty("productId")
    var productId: String = ""

    @JsonProperty("sku")
    var sku: String = ""
}
