package com.galnoto.dorrotro.bx2.home

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * A row of a home or department page that shows one of the backend's components, known by the
 * component's id: a sale's row is found by it and dropped when the sale ends (nav_sale_completed).
 */
interface HomeSectionItem : RecyclerItem {

    val data: Section

    class Section(val id: String)
}
