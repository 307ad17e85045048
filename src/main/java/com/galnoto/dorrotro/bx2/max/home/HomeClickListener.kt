package com.galnoto.dorrotro.bx2.max.home

import android.view.View
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import com.galnoto.dorrotro.home.max.uber_home.ComponentClickListener

/**
 * Makes the holders of the department pages' rows: a department tab reports nav_tab_dept_title_click
 * with (its position, its code); a titled row reports its link as the home page's rows do.
 */
class HomeClickListener : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        if (viewType == R.layout.item_department_tab) TabHolder(view, eventHandler)
        else ComponentClickListener.TitledHolder(view, eventHandler)

    class TabHolder(view: View, private val handler: EventHandler) : BaseViewHolder<RecyclerItem>(view) {
        override fun bind(item: RecyclerItem) {
            val tab = item as DepartmentTab
            val title = itemView.findViewById<TextView>(R.id.tvDepartmentTabTitle)
            title.text = tab.data.title
            title.isSelected = tab.data.isSelected
            itemView.setOnClickListener {
                handler.onViewClick(R.id.nav_tab_dept_title_click, Pair(bindingAdapterPosition, tab.data.code))
            }
        }
    }
}
