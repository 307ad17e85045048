package com.galnoto.dorrotro.bx2.commons.views

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.checkout.model.Brand

/**
 * A product a list offers the shopper to pick: shown by its name, it opens its page link. A carousel
 * shows it as a product row (code, name, brand, price, favourite).
 */
interface SelectionItem : RecyclerItem {
    val name: String
    val url: String

    val productCode: String? get() = url.substringAfterLast("/p/")
    val productName: String? get() = name
    val brandDetails: Brand? get() = null
    val price: Float get() = 0f
    val isFavourite: Boolean get() = false

    override val layoutId: Int get() = R.layout.item_carousel_product_bx2
}
