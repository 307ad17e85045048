package com.galnoto.dorrotro.bx2.departments

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * A department's page as DepartmentsPresenter drives it: its title, its sections, the state views
 * by code (2 no internet, 3 an API error), progress, and whether the screen is still there.
 */
interface DepartmentsView {
    fun setTitle(title: String?)
    fun showDepartments(departmentItems: List<RecyclerItem>)
    fun showView(layout: Int)
    fun showProgressView()
    fun hideProgressView()
    fun isViewAlive(): Boolean
}
