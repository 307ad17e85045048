package com.galnoto.dorrotro.bx2.commons.views.carousel

import com.galnoto.dorrotro.bx2.commons.views.SelectionItem
import com.galnoto.dorrotro.bx2.commons.views.VariantSelector
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2
import com.galnoto.dorrotro.checkout.model.Brand

/** A product of a carousel, from the backend's product answer; its first size in stock is the one added to the basket. */
class CarouselItem(val product: ProductV2, override var isFavourite: Boolean) : SelectionItem, VariantSelector {
    override val name: String get() = product.name
    override val url: String get() = "/p/" + product.code
    override val productCode: String get() = product.code
    override val price: Float get() = product.price.toFloat()
    override val brandDetails: Brand get() = Brand().also { it.name = product.concept["name"] }
    override val colorPosition: Int get() = 0
    override val sizePosition: Int get() = product.variants.indexOfFirst { it.stock != "0" }
    override val productId: Int get() = product.code.hashCode()
    override val quantity: String get() = "1"
    override val selectedVariant: String? get() = product.variants.getOrNull(sizePosition)?.code

    var addToBasketLoading = false
        private set

    override fun setAddToBasketLoading(loading: Boolean) {
        addToBasketLoading = loading
    }
}
