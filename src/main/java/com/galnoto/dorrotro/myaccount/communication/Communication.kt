/*
 * Holds one subscription column name and whether it is selected. Jackson may bind the fields at
 * any visibility, and @Keep preserves the class.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class Communication(
    @JsonProperty("subscriptionColumnName")
    var subscriptionColumnName: String? = null,

    @JsonProperty("isSelected")
    var isSelected: Boolean = false
)
