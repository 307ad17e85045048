package com.galnoto.dorrotro.bx2.commons.views

/** A product row that can go to the basket from a list: the colour and size picked, and the size (variant) that would be added. */
interface VariantSelector {
    val colorPosition: Int
    val sizePosition: Int
    val productId: Int
    val quantity: String
    val selectedVariant: String?

    fun setAddToBasketLoading(loading: Boolean)
}
