package com.galnoto.dorrotro.bx2.product.view

import com.galnoto.dorrotro.bx2.product.view.custom.ProductPinCodeView

/** A product page that checks the pin codes typed into its pin code row. */
interface PinCodeFragment {
    fun attachPinCodeView(pinCodeView: ProductPinCodeView)
}
