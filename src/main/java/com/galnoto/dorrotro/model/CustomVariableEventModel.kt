/*
 * Extends BaseEventModel with a list of custom variables read by Jackson, ignoring unknown keys.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class CustomVariableEventModel : BaseEventModel() {
    /**
     * When the key is absent, the field keeps its empty-list default rather than becoming null.
     */
    @JsonProperty("customVariables")
    var customVariables: List<CustomVariableModel> = emptyList()
}
