package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.api.service.model.SameDayDelivery

/** SameDayDeliveryView's presenter: the delivery shown, the time left to order for it, and what follows its cut-off. */
interface MyAccountItemListener {

    fun getSameDayDelivery(): SameDayDelivery

    /** The hours and minutes in the milliseconds left. */
    fun getRemainingTime(millisUntilFinished: Long): Pair<Long, Long>

    fun onCountdownFinished()

    fun loadData(sdd: SameDayDelivery, productCode: String)
}
