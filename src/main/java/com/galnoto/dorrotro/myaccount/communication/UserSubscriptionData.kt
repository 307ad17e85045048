/*
 * JSON container holding a language and a list of per-concept subscription entries. Both fields
 * are nullable and default to null.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class UserSubscriptionData(
    @JsonProperty("language")
    var language: String? = null,
    @JsonProperty("lmgConceptSubscriptionData")
    var lmgConceptSubscriptionData: List<ConceptSubscriptionData>? = null
)
