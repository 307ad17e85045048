/*
 * Adds a query string to the inherited visit fields; the class is open, so other models may extend
 * it.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class UnbxdSearchDataModel : UnbxdBaseDataModel() {
    @JsonProperty("query")
    var query: String = ""
}
