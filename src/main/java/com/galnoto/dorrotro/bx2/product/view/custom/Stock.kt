package com.galnoto.dorrotro.bx2.product.view.custom

/** VariantsView's presenter: the variants on show and the one picked (-1 for none). */
class Stock(private val view: VariantsContract) : VariantsPresenter {

    private var variants: List<VariantItem> = emptyList()
    private var selected = -1

    override fun setSelectedIndex(index: Int) {
        selected = index
    }

    override fun setVariants(variants: List<VariantItem>) {
        this.variants = variants
        variants.forEachIndexed { index, item -> item.isSelected = index == selected }
    }

    override fun getSelectedPosition(): Int = selected

    override fun getSelectedColorName(): String = variants.getOrNull(selected)?.getVariantData()?.name ?: ""

    override fun selectVariant(position: Int) {
        val previous = selected
        selected = position
        variants.forEachIndexed { index, item -> item.isSelected = index == position }
        if (previous >= 0 && previous != position) {
            view.notifyVariantChanged(previous)
        }
        view.setSelection(position)
        view.scrollToVariant(position)
    }
}
