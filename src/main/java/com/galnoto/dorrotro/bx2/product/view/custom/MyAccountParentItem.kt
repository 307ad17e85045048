package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.api.service.model.SameDayDelivery

/** What the same-day delivery presenter asks of SameDayDeliveryView: show the delivery, count down to its cut-off. */
interface MyAccountParentItem {

    fun startCountdown(time: Long, interval: Long)

    fun setDataToViews(sdd: SameDayDelivery)
}
