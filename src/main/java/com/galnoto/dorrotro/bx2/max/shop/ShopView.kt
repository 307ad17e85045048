package com.galnoto.dorrotro.bx2.max.shop

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The Shop (Categories) tab as ShopPresenter drives it: the department tabs with the one shown, the
 * shown department's sections, and the state views by code (2 no internet, 3 an API error), progress,
 * and whether the screen is still there to be told.
 */
interface ShopView {
    fun showTabs(tabs: List<RecyclerItem>, selectedIndex: Int)
    fun showDepartments(items: List<RecyclerItem>)
    fun showView(viewCode: Int)
    fun showProgressView()
    fun hideProgressView()
    fun isViewAlive(): Boolean
}
