/*
 * Holds one product feature read from JSON: a code, a title, a description, a list of keyed images
 * and an optional video. Unknown JSON fields are ignored.
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.myaccount.orderdetail.model.Image

@JsonIgnoreProperties(ignoreUnknown = true)
/**
 * Model class to maintain feature attributes
 */
class FeatureModel {
    @JsonProperty("code")
    var code: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("description")
    var description: String? = null

    /**
     * The list and each of its entries may be null, and two KeyValue entries count as equal when
     * their keys match.
     */
    @JsonProperty("images")
    var images: List<KeyValue<Image>?>? = null
    @JsonProperty("video")
    var isVideo = false
    /**
     * Stays empty rather than null when the JSON has no videoURL.
     */
    @JsonProperty("videoURL")
    var videoUrl = ""
}
