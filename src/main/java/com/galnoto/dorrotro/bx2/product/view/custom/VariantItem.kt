package com.galnoto.dorrotro.bx2.product.view.custom

import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.model.ProductSize
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** A size (or value) of VariantsView's list and whether it is the one picked. */
class VariantItem(private val variant: ProductSize) : RecyclerItem {

    var isSelected = false

    override val layoutId: Int
        get() = R.layout.item_variant_bx2

    fun getVariantData(): ProductSize = variant

    fun isInStock(): Boolean = variant.stock != "0"
}
