/*
 * Pairs a Concept with whether it is selected, mapped to the JSON keys isSelected and
 * lmgConceptData, with @Keep on the class.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept

@Keep
data class ConceptSubscriptionData(
    @JsonProperty("isSelected")
    var isSelected: Boolean = false,

    @JsonProperty("lmgConceptData")
    var lmgConceptData: Concept? = null
)
