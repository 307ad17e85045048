package com.galnoto.dorrotro.home.max.uber_home

import android.view.View
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory

/**
 * Makes the home page's row holders. A tapped basket row (the CartAPI component) reports
 * nav_view_basket, any other row with a link nav_home_item_click with the link, to the handler
 * given here (the home screen).
 */
class ComponentClickListener(private val handler: EventHandler) : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        TitledHolder(view, handler)

    class TitledHolder(view: View, private val handler: EventHandler) : BaseViewHolder<RecyclerItem>(view) {
        override fun bind(item: RecyclerItem) {
            val component = item as TitledComponent
            itemView.findViewById<TextView>(R.id.tvComponentTitle).text = component.getTitleData().getTitle()
            itemView.setOnClickListener {
                if (component.metadata().apiName().contains("CartAPI")) {
                    handler.onViewClick(R.id.nav_view_basket, component)
                    return@setOnClickListener
                }
                component.link?.let { handler.onViewClick(R.id.nav_home_item_click, it) }
            }
        }
    }
}
