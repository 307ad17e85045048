package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.bx2.commons.views.SelectionItem

/** The screen that holds a carousel: the clicks the carousel hands on (view id, the item's position or link). */
interface CarouselListener {
    fun onCarouselClick(id: Int, data: Any)

    fun onCarouselEvent(id: Int, data: Any) {}

    /** The products a carousel shows, for analytics. */
    fun onCarouselTrack(type: Int, title: String, list: List<SelectionItem>) {}
}
