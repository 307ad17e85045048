package com.galnoto.dorrotro.bx2.product.view

/** The product page on a mobile device (ProductDetailsActivity picks it where ProductFragmentV does not fit). */
class ProductFragmentU : ProductFragmentV() {

    companion object {
        fun newInstance(productId: String, isQuickView: Boolean) =
            ProductFragmentU().apply { arguments = ProductFragmentV.productArguments(productId, isQuickView, false) }
    }
}
