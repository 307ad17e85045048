package com.galnoto.dorrotro.bx2.product.view

/** Finds a product's size guide page. */
interface SizeGuidePresenter {

    fun loadSizeGuide(cartesianId: String?, productCode: String)
}
