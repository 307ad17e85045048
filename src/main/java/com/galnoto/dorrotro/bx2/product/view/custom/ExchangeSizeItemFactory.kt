package com.galnoto.dorrotro.bx2.product.view.custom

import android.view.View
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.model.ProductSize

/** Holds a size of ExchnageSizeGuideView's list, framed where it is picked; a tap reports its position. */
class ExchangeSizeItemFactory : ViewHolderFactory() {

    /** A size an item may be exchanged for. */
    class SizeItem(val size: ProductSize) : RecyclerItem {
        override val layoutId: Int
            get() = R.layout.item_variant_bx2
    }

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        Holder(view, eventHandler)

    private class Holder(view: View, private val handler: EventHandler) : BaseViewHolder<SizeItem>(view) {

        override fun bind(item: SizeItem) {
            val name = itemView.findViewById<TextView>(R.id.textSubVariantItem)
            name.text = item.size.size
            name.setBackgroundResource(if (item.size.isSelected) R.drawable.variant_selected_bx2 else R.drawable.variant_bx2)
            name.setOnClickListener { handler.onViewClick(R.id.textSubVariantItem, adapterPosition) }
        }
    }
}
