package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.bx2.product.view.specification.SpecificationItem

/** Told which part of ProductSpecificationView's list was tapped. */
interface SpecificationClickListener {

    fun onSpecificationClick(list: List<SpecificationItem>, position: Int)
}
