/*
 * Adds experience_pagetype, experience_widget and a list of pid strings to the inherited visit
 * fields; the list starts empty rather than null.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdRecImpressionModel : UnbxdBaseDataModel() {
    @JsonProperty("experience_pagetype")
    var experience_pagetype: String = ""

    @JsonProperty("experience_widget")
    var experience_widget: String = ""

    @JsonIgnoreProperties("pids_list")
    var pids_list: List<String> = emptyList()
}
