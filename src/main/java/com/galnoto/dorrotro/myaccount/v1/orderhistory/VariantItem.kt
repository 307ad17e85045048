package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The order history screen as its presenter (VariantsPresenter) and its filter dialog see it: it
 * shows a page of order rows, loads the orders afresh, and shows the state views by code (2 no
 * internet, 3 an API error, 4 no orders), progress and messages.
 */
interface VariantItem {
    /** Shows the rows of one page of orders; index is the page's number (from 1). */
    fun onOrdersUpdated(list: MutableList<RecyclerItem>, index: Int)

    /** Redraws the shown rows after their data changed. */
    fun refreshAdapter()

    /** Loads the first page of orders again, for the tab and filter now chosen. */
    fun loadOrders()

    fun showView(viewCode: Int)

    fun resetView()

    fun showProgressView()

    fun hideProgressView()

    fun showMessage(message: String?)
}
