package com.galnoto.dorrotro.bx2.account

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The launcher's Account tab as MyAccountPresenter drives it: the menu's rows, the progress and
 * state views (BaseFragment's view codes), and the sign-out that clears the session.
 */
interface MyAccountView {

    fun showMyAccountItems(myAccParentItems: List<RecyclerItem>)

    /** Whether the rows shown are a signed-in user's (the tab loads again once that changes). */
    fun setRefreshing(value: Boolean)

    /** Clears the signed-in user's session and settings. */
    fun logout()

    fun onBasketCountChanged(count: Int)

    /** Builds the tab afresh, with what was loaded dropped. */
    fun onRefresh()

    fun showProgressView()

    fun hideProgressView()

    fun showView(viewCode: Int)

    /** A row's click (MyAccountFragment.onViewClick): with loggedin_item_title it opens that MyAccountActivity section. */
    fun onViewClick(viewId: Int, data: Any)
}
