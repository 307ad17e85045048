package com.galnoto.dorrotro.myaccount.orderdetail.view

import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem

/**
 * The account screen for returning items of an order, combo and non-combo (MyAccountActivity's
 * "RETURN COMBO NONCOMBO"): the returnable items, a reason, and the refund the backend works out
 * for the picked items.
 */
class ComboReturnFragments : OrderItemsChangeFragment() {

    companion object {
        fun newInstance(): ComboReturnFragments = ComboReturnFragments()
    }

    override val change = "return"
    override val title = R.string.account_section_return

    override fun canChange(item: OrderDetailItem, order: OrderDetailResponse) = item.isReturnEligible

    override fun reasons(order: OrderDetailResponse): ReasonCodes? = order.reasonCodes
}
