/*
 * Pairs a URL string with a PageMonetateRequestModel of query parameters.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MonetateStrandsRequest(
    val url: String,
    val queryParams: PageMonetateRequestModel
)
