package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** The row under a page of orders that moves between the pages: page of pages, both from 1. */
class OrderPages(val page: Int, val pages: Int) : RecyclerItem {

    override val layoutId: Int
        get() = R.layout.i_order_history_pages
}
