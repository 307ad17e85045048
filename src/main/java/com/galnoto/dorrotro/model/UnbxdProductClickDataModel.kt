/*
 * Adds only a pid to the inherited visit fields; Jackson writes them as one flat object.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdProductClickDataModel : UnbxdBaseDataModel() {
    @JsonProperty("pid")
    var pid: String = ""
}
