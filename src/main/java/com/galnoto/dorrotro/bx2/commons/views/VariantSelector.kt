package com.galnoto.dorrotro.bx2.commons.views

/** A product row that can go to the basket from a list: the size (variant) that would be added. */
interface VariantSelector {
    val selectedVariant: String?

    fun setAddToBasketLoading(loading: Boolean)
}
