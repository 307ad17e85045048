/*
 * Holds one image's URLs, its orientation and its video playback flags. Jackson builds it through
 * ImagesDeserializer and not by property names, so the mapping from JSON to these fields lives in
 * that deserializer.
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.galnoto.domain.product.model.ImagesDeserializer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = ImagesDeserializer::class)
class Images {
    var portrait = false

    var imageUrl = ""

    var zoomImageUrl = ""

    var thumbnailUrl: String? = null

    var videoUrl: String? = null

    var isLoop: Boolean? = false

    var isAutoplay: Boolean? = false

    var isMobile: Boolean? = false
}
