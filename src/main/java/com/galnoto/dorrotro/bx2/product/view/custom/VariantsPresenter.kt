package com.galnoto.dorrotro.bx2.product.view.custom

/** Keeps VariantsView's variants and the one picked. */
interface VariantsPresenter {

    fun setSelectedIndex(index: Int)

    fun setVariants(variants: List<VariantItem>)

    fun getSelectedPosition(): Int

    fun getSelectedColorName(): String

    fun selectVariant(position: Int)
}
