/*
 * Maps one suggestion entry from JSON onto six string fields, each left empty when its key is
 * absent; unknown keys are skipped, and property names match the JSON keys exactly, underscores
 * included.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdAutoSuggestionDataObject {
    @JsonProperty("autosuggest_type")
    var autosuggest_type = ""

    @JsonProperty("autosuggest_suggestion")
    var autosuggest_suggestion = ""

    @JsonProperty("field_name")
    var field_name = ""

    @JsonProperty("field_value")
    var field_value = ""

    @JsonProperty("src_field")
    var src_field = ""

    @JsonProperty("internal_query")
    var internal_query = ""

}
