package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.module.utils.NavigationArgs

/**
 * The order history's presenter. It loads a page of the user's online or in-store orders (the tab
 * kept as AppSettings.AnalyticsTracker's in-store mode), in the status group chosen in the filter
 * dialog, and shows them as order cards with a row of page links under them where there are more
 * pages; an empty list shows state view 4, a failed call 2 (no answer) or 3 (an error). It claims
 * an order's refund into My Credit and shows the page again. The page shown is kept in
 * AppConstants.orderHistoryState, so the screen comes back to it until the screen is destroyed.
 */
class VariantsPresenter(private val view: VariantItem, private val repository: SddPresenterImpl) {

    private var page = 1

    /** Shows the page the screen was last on; the order history takes no arguments. */
    fun start(args: NavigationArgs) {
        fetchPage(AppConstants.orderHistoryState)
    }

    /** Shows the first page (after the tab or the filter changed). */
    fun fetchOrders() {
        fetchPage(1)
    }

    /** Shows the page of that number (from 1). */
    fun onPaginationClick(page: String) {
        fetchPage(page.toInt())
    }

    /** Loads the page that failed again. */
    fun onRetry() {
        fetchPage(page)
    }

    fun onClaimClicked(orderId: String) {
        view.showProgressView()
        repository.claim(orderId, { order ->
            view.hideProgressView()
            view.showMessage(AppController.getInstance().getString(R.string.order_history_credit_added, order.detail()?.amount))
            fetchPage(page)
        }, { _, message ->
            view.hideProgressView()
            view.showMessage(message ?: AppController.getInstance().getString(R.string.server_error))
        })
    }

    private fun fetchPage(number: Int) {
        page = number.coerceAtLeast(1)
        view.showProgressView()
        repository.fetchOrders(AppSettings.AnalyticsTracker.isInstoreMode(), page, SpecificationClickListener.selectedFilter, { result ->
            view.hideProgressView()
            AppConstants.orderHistoryState = result.page
            if (result.orders.isEmpty()) {
                view.showView(4)
            } else {
                val rows: MutableList<RecyclerItem> = result.orders.mapIndexedTo(ArrayList()) { i, order -> OrderCardData(order, i, -1) }
                if (result.pages > 1) {
                    rows.add(OrderPages(result.page, result.pages))
                }
                view.resetView()
                view.onOrdersUpdated(rows, result.page)
            }
        }, { status, _ ->
            view.hideProgressView()
            view.showView(if (status == 0) 2 else 3)
        })
    }
}
