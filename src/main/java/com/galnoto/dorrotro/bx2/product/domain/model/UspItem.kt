package com.galnoto.dorrotro.bx2.product.domain.model

/** One selling point row of the product page: its icon, bold title, subtitle and, where shown, an info icon tagged with its type. */
data class UspItem(
    val type: String,
    val title: String,
    val subtitle: String,
    val iconResId: Int,
    val showMoreInfo: Boolean = false,
    val moreInfoIconResId: Int = 0
)
