/*
 * Represents one subscribed product as a recycler row bound to its item layout. Two products count
 * as the same when their ids match, ignoring case.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept

@Keep
data class UserSubscribedProductModel(
    val name: String?,
    val imgUrl: String?,
    val color: String?,
    val size: String?,
    val concept: Concept?,
    val id: String,
    val productCode: String
) : RecyclerItem {
    override val layoutId: Int = R.layout.item_usersubscribed_product

    /**
     * Only the id counts, so ids "A1" and "a1" make two models equal even when name, image, color,
     * size or concept differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is UserSubscribedProductModel && id.equals(other.id, ignoreCase = true)
    }

    override fun hashCode(): Int = id.hashCode()
}
