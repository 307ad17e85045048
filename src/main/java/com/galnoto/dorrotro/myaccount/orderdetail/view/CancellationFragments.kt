package com.galnoto.dorrotro.myaccount.orderdetail.view

import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem

/**
 * The account screen for cancelling items of an order, combo and non-combo (MyAccountActivity's
 * "COMBO NONCOMBO CANCELLATION"): the items still to come, a reason from the order's cancel reasons.
 */
class CancellationFragments : OrderItemsChangeFragment() {

    companion object {
        fun newInstance(): CancellationFragments = CancellationFragments()
    }

    override val change = "cancel"
    override val title = R.string.account_section_cancel

    override fun canChange(item: OrderDetailItem, order: OrderDetailResponse) = item.isCancelAvailable && !item.isProductUnAvailable

    override fun reasons(order: OrderDetailResponse): ReasonCodes? = order.cancelReasons
}
