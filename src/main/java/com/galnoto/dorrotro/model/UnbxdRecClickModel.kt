/*
 * Adds experience_pagetype and experience_widget strings to the inherited visit fields, plus a pid
 * property that callers set alongside them.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdRecClickModel : UnbxdBaseDataModel() {

    @JsonProperty("experience_pagetype")
    var experience_pagetype: String = ""

    @JsonProperty("experience_widget")
    var experience_widget: String = ""

    @JsonIgnoreProperties("pid")
    var pid: String = ""
}
