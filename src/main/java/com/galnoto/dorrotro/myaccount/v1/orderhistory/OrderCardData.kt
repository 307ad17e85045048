package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * An order's card in the order history. childPosition is the card's place in the page; parentPosition
 * is the place of the order it belongs to, or -1 for an order of its own.
 */
class OrderCardData(
    private val order: MyAccountAdapter,
    private val childPosition: Int,
    private val parentPosition: Int
) : RecyclerItem {

    override val layoutId: Int
        get() = R.layout.i_order_history_card

    fun order(): MyAccountAdapter = order

    fun childPosition(): Int = childPosition

    fun parentPosition(): Int = parentPosition
}
