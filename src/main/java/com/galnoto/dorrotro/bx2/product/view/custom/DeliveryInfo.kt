package com.galnoto.dorrotro.bx2.product.view.custom

import android.view.View

/**
 * A row of the product page's delivery and payment info: its title, text (which may hold a link)
 * and icon, with an info icon where it has a click; type -1 is a plain row, 1 the pin code check,
 * 2 the city selection.
 */
class DeliveryInfo(
    val title: String,
    val text: CharSequence?,
    val iconRes: Int,
    val showInfo: Boolean = false,
    val infoClickListener: View.OnClickListener? = null
) {
    var type: Int = -1

    fun getOfferHeader(): String = title

    fun getOfferDetail(): CharSequence? = text

    fun showInfoIcon(): Boolean = showInfo
}
