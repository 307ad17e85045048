/*
 * Jackson model for a component slot with an id, titles read from the en and ar keys, a visibility
 * flag and a position, ordered by visibility.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SlotModel : Comparable<SlotModel> {
    @JsonProperty("component_slot_id")
    var componentSlotId: String? = null

    @JsonProperty("component_title_en")
    var componentTitleEn: String? = null

    @JsonProperty("component_title_ar")
    var componentTitleAr: String? = null

    @JsonProperty("component_visibility")
    var componentVisibility: Boolean? = null

    @JsonProperty("component_position")
    var componentPosition: Int? = null

    /**
     * Sorts null visibility first, then false, then true, so a sorted list puts visible slots
     * last. componentPosition plays no part in the order.
     */
    override fun compareTo(another: SlotModel): Int {
        return if (this.componentVisibility != null && another.componentVisibility != null) {
            this.componentVisibility!!.compareTo(another.componentVisibility!!)
        } else {
            compareValues(this.componentVisibility, another.componentVisibility)
        }
    }

}
