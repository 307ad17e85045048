package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.api.service.model.SameDayDelivery
import com.galnoto.dorrotro.bx2.product.data.ProductDataSource
import java.util.concurrent.TimeUnit

/**
 * Counts down, a minute at a time, to the cut-off of the product's same-day delivery; once it
 * passes, asks the backend for the delivery as it is then and shows that.
 */
class SddPresenterImpl(private val view: MyAccountParentItem, private val dataSource: ProductDataSource) : MyAccountItemListener {

    private var sdd = SameDayDelivery()
    private var productCode = ""

    override fun getSameDayDelivery(): SameDayDelivery = sdd

    override fun getRemainingTime(millisUntilFinished: Long): Pair<Long, Long> {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        return Pair(minutes / 60, minutes % 60)
    }

    override fun onCountdownFinished() {
        dataSource.getSameDayDelivery(productCode) { next ->
            if (next != null) {
                view.setDataToViews(next)
                loadData(next, productCode)
            }
        }
    }

    override fun loadData(sdd: SameDayDelivery, productCode: String) {
        this.sdd = sdd
        this.productCode = productCode
        if (sdd.remainingSeconds > 0) {
            view.startCountdown(TimeUnit.SECONDS.toMillis(sdd.remainingSeconds), TimeUnit.MINUTES.toMillis(1))
        }
    }
}
