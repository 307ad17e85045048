/*
 * Holds one product badge, read from JSON or converted from a LegacyBadge or CtcBadge, and sorts
 * badges by a numeric position. A badge read from JSON fills only badge, the position in words and
 * visibility, so positionInNumber stays -1. The two converting constructors build a new BadgeInfo
 * that uses the source text as both text and label. They then set positionInNumber from the source
 * position through toInt().
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.ctc.model.CtcBadge
import com.galnoto.dorrotro.model.LegacyBadge

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeModel : Comparable<BadgeModel> {
    @JsonProperty("badges")
    var badge: BadgeInfo? = null

    @JsonProperty("position")
    var positionInWords: String? = null

    @JsonProperty("visible")
    var visibility: Boolean = false

    @JsonIgnore
    var positionInNumber: Int = -1

    @JsonIgnore
    var color: Int = 0x000000

    /**
     * Only positionInNumber is compared, so badges read from JSON all sort as -1, ahead of
     * converted ones; for example, positions -1, 2, 5 come out in that order.
     */
    override fun compareTo(other: BadgeModel) = positionInNumber.compareTo(other.positionInNumber)

    constructor()

    constructor(badgeV1: LegacyBadge) {
        positionInNumber = -1
        badge = BadgeInfo().apply {
            text = badgeV1.text
            label = badgeV1.text
            imageUrl = badgeV1.imageUrl
            color = badgeV1.color
        }
        positionInWords = ""
        positionInNumber = badgeV1.position.toInt()
        visibility = badgeV1.visible
    }

    constructor(badgeV1: CtcBadge) {
        positionInNumber = -1
        badge = BadgeInfo().apply {
            text = badgeV1.info.text
            label = badgeV1.info.text
            imageUrl = badgeV1.info.imageUrl
            color = badgeV1.info.color
        }
        positionInWords = ""
        positionInNumber = badgeV1.positionInNumber.toInt()
        visibility = badgeV1.visible
    }
}
