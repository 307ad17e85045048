package com.galnoto.dorrotro.bx2.max.home

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** A department's home page as HomePresenter drives it: its department tabs, its L2 sections and its components. */
interface HomeView {
    fun refreshHomeContent()
    fun showDeptTabs(tabs: List<RecyclerItem>, selectedIndex: Int)
    fun showHomeComponents(items: List<RecyclerItem>, l2Items: List<RecyclerItem>)
}
