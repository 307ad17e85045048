package com.galnoto.dorrotro.bx2.product.view.custom

/** What VariantsView's presenter asks of it when the pick changes. */
interface VariantsContract {

    fun notifyVariantChanged(position: Int)

    fun scrollToVariant(position: Int)

    fun setSelection(position: Int)
}
