/*
 * Wraps a single float read from the value key; unknown keys are ignored.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceValue(
    @JsonProperty("value")
    val value: Float
)
