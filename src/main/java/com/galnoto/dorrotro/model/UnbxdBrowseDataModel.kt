/*
 * Adds page and page_type strings to the inherited visit fields; Jackson writes all of them as one
 * flat JSON object.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdBrowseDataModel : UnbxdBaseDataModel() {
    @JsonProperty("page")
    var page: String = ""

    @JsonProperty("page_type")
    var page_type: String = ""
}
