package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A product's reviews: how many and their average rating. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReviewSummary {

    @JsonProperty("count")
    var count: Int = 0

    @JsonProperty("averageRating")
    var averageRating: Double = 0.0
}
