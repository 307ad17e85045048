/*
 * Request body that pairs a communications list with a language under those JSON names. Both
 * fields default to null.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class UserSubscribedUpdateConceptRequestModel(
    @JsonProperty("communications")

    var communications: List<Communication>? = null,
    @JsonProperty("language")

    var language: String? = null
)
