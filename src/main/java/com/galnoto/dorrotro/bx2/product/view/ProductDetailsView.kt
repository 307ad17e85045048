package com.galnoto.dorrotro.bx2.product.view

import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2

/** What the product page's presenter hands its fragment. */
interface ProductDetailsView {

    fun showProduct(product: ProductV2)

    /** The product could not be had: its code is unknown (a message) or the backend did not answer (null). */
    fun showProductError(message: String?)

    /** The units in the shopper's basket. */
    fun showBasketCount(count: Int)
}
