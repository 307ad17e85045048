package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A badge's content: its label and type (which picks its colours), or text, image and colour of the older badges. */
@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeInfo {

    @JsonProperty("label")
    var label: String? = null

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("text")
    var text: String? = null

    @JsonProperty("imageUrl")
    var imageUrl: String? = null

    @JsonProperty("color")
    var color: String? = null
}
