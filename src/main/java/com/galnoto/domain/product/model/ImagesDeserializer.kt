package com.galnoto.domain.product.model

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.bx2.product.domain.model.Images

/** Reads a product image (Images) from its JSON object, field by field under the model's names. */
class ImagesDeserializer : JsonDeserializer<Images>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Images {
        val node: JsonNode = parser.codec.readTree(parser)
        val images = Images()
        images.portrait = node.path("portrait").asBoolean(false)
        images.imageUrl = node.path("imageUrl").asText("")
        images.zoomImageUrl = node.path("zoomImageUrl").asText(images.imageUrl)
        images.thumbnailUrl = node.path("thumbnailUrl").textValue()
        images.videoUrl = node.path("videoUrl").textValue()
        images.isLoop = node.path("loop").asBoolean(false)
        images.isAutoplay = node.path("autoplay").asBoolean(false)
        images.isMobile = node.path("mobile").asBoolean(false)
        return images
    }
}
