package com.galnoto.dorrotro.bx2.max.home

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** A department's tab over the department home page: its code, its title, whether it is the one shown. */
class DepartmentTab(val data: Data) : RecyclerItem {

    class Data(val code: String, val title: String?, var isSelected: Boolean = false)

    override val layoutId: Int
        get() = R.layout.item_department_tab
}
