/*
 * Jackson model for one app action entry, keeping raw metadata as JsonNode values and ordering
 * entries by their visible flag.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
class AppActionModel : Comparable<AppActionModel> {
    @JsonProperty("metadata")
    var metadataObjects: List<JsonNode>? = null

    @JsonProperty("metadataPDP")
    var metadataObject: JsonNode? = null

    @JsonProperty("action")
    var action: String? = null

    @JsonProperty("visible")
    var visible: Boolean? = null

    @JsonProperty("position")
    var position: Int? = null

    @JsonProperty("page_type")
    var pageType: String? = null

    @JsonProperty("slot_node_id")
    var slotNodeId: String? = null
    /**
     * Sorts null first, then false, then true; for example null against false gives a negative
     * result. Both branches give the same order, and compareValues alone handles the null case.
     */
    override fun compareTo(other: AppActionModel): Int {
        return if (this.visible != null && other.visible != null) {
            this.visible!!.compareTo(other.visible!!)
        } else {
            compareValues(this.visible, other.visible)
        }
    }

}
