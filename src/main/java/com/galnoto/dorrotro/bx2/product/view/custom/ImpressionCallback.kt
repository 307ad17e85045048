package com.galnoto.dorrotro.bx2.product.view.custom

/** Told when the product impressions of a carousel may start being sent. */
interface ImpressionCallback {
    fun onImpressionChanged(start: Boolean) {}
}
