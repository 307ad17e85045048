/*
 * Represents one selectable concept as a recycler row with a mutable selection flag. Two rows
 * count as the same when their concept codes match, ignoring case.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept

@Keep
data class UserSubscriptionConceptModel(
    val concept: Concept,
    var isSelected: Boolean = false
) : RecyclerItem {
    override val layoutId: Int = R.layout.item_usersubscription_concept_v2

    /**
     * isSelected plays no part in equality, so "AB" and "ab" are equal even when one is selected
     * and the other is not.
     */
    override fun equals(other: Any?): Boolean {
        return other is UserSubscriptionConceptModel && concept.code.equals(
            other.concept.code,
            true
        )
    }

    override fun hashCode(): Int = concept.code.hashCode()
}
