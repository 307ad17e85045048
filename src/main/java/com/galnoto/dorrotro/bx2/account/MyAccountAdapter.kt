package com.galnoto.dorrotro.bx2.account

import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory

/** The Account tab's rows; a parent row's children are put in below it and taken out again. */
class MyAccountAdapter(
    items: List<RecyclerItem>,
    eventHandler: EventHandler,
    factory: ViewHolderFactory
) : ComponentAdapter(items, eventHandler, factory) {

    fun expand(position: Int, childItems: List<RecyclerItem>) {
        items.addAll(position + 1, childItems)
        notifyItemRangeInserted(position + 1, childItems.size)
    }

    fun collapse(position: Int, count: Int) {
        items.subList(position + 1, position + 1 + count).clear()
        notifyItemRangeRemoved(position + 1, count)
    }
}
