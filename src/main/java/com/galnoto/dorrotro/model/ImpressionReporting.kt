/*
 * Holds the experience and variant details of one impression. Each value is read from the
 * snake_case key of the same name, and unknown keys are ignored.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ImpressionReporting(

    @JsonProperty("control_allocation")
    var control_allocation: Double,

    @JsonProperty("experience_id")
    var experience_id: Int,

    @JsonProperty("experience_label")
    var experience_label: String,

    @JsonProperty("experience_name")
    var experience_name: String,

    @JsonProperty("experience_type")
    var experience_type: String,

    @JsonProperty("has_targets")
    var has_targets: Boolean,

    @JsonProperty("is_control")
    var is_control: Boolean,

    @JsonProperty("variant_label")
    var variant_label: String
)
