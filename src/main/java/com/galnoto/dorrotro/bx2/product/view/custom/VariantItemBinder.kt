package com.galnoto.dorrotro.bx2.product.view.custom

import android.view.View
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory

/** Holds a variant row: its name, greyed where it is out of stock, framed where it is picked; a tap reports its position. */
class VariantItemBinder : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        Holder(view, eventHandler)

    private class Holder(view: View, private val handler: EventHandler) : BaseViewHolder<VariantItem>(view) {

        override fun bind(item: VariantItem) {
            val name = itemView.findViewById<TextView>(R.id.textSubVariantItem)
            name.text = item.getVariantData().name
            name.setTextColor(AppConfig.getColorCompat(itemView.context, if (item.isInStock()) R.color.black else R.color.gray))
            name.setBackgroundResource(if (item.isSelected) R.drawable.variant_selected_bx2 else R.drawable.variant_bx2)
            name.setOnClickListener { handler.onViewClick(R.id.textSubVariantItem, adapterPosition) }
        }
    }
}
