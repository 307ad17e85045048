package com.galnoto.dorrotro.bx2.max.sisglobal.contract

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The shop-in-shop page as its presenter drives it: the store's components (all loaded so far),
 * its logo, the state views by code (2 no internet, 3 an API error), progress, and whether the
 * screen is still there.
 */
interface SISGlobalView {
    fun showComponents(items: MutableList<RecyclerItem>)
    fun loadToolbarLogo(url: String?)
    fun showView(viewCode: Int)
    fun showProgressView()
    fun hideProgressView()
    fun isViewAlive(): Boolean
}
