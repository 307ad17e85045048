package com.galnoto.dorrotro.bx2.product.view.specification

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory

/**
 * Holds an offer of OfferDiscountView's carousel: its title and text; the expand icon reports the
 * offer's position (to open its dialog), and so does "browse promotion" where the offer has a link.
 */
class OfferSpecificationFactory : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        Holder(view, eventHandler)

    private class Holder(view: View, private val handler: EventHandler) : BaseViewHolder<OfferListItem>(view) {

        override fun bind(item: OfferListItem) {
            itemView.layoutParams = RecyclerView.LayoutParams(item.width, RecyclerView.LayoutParams.WRAP_CONTENT)
            itemView.findViewById<TextView>(R.id.textOfferHeader).text = item.offer.title
            itemView.findViewById<TextView>(R.id.textOfferDetail).text = item.offer.description
            itemView.findViewById<View>(R.id.imageExpandOffer).setOnClickListener { handler.onViewClick(R.id.imageExpandOffer, item.position) }
            val browse = itemView.findViewById<View>(R.id.textBrowsePromotion)
            browse.visibility = if (item.offer.browseUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            browse.setOnClickListener { handler.onViewClick(R.id.textBrowsePromotion, item.position) }
        }
    }
}
