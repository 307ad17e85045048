package com.galnoto.dorrotro.bx2.commons.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import com.galnoto.dorrotro.bx2.commons.carousel.CTCFullCarousel
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselItem
import com.galnoto.dorrotro.imageloder.ImageLoader

/** Makes a carousel's product rows: image, name, price, favourite and (complete the collection) add to basket; taps report the row's position. */
class ProductItemListener : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<SelectionItem> =
        ProductHolder(view, eventHandler)

    private class ProductHolder(view: View, private val handler: EventHandler) : BaseViewHolder<SelectionItem>(view) {

        override fun bind(item: SelectionItem) {
            val image = itemView.findViewById<ImageView>(R.id.imageProduct)
            (item as? CarouselItem)?.product?.images?.firstOrNull()?.let { ImageLoader.loadImage(itemView.context, ApiConfig.baseUrl + it, image) }
            itemView.findViewById<TextView>(R.id.textProductName).text = item.productName
            itemView.findViewById<TextView>(R.id.textProductPrice).text = AppConfig.formatAmount(item.price.toString())
            itemView.findViewById<View>(R.id.imageFavourite).isSelected = item.isFavourite
            itemView.findViewById<View>(R.id.textAddToBasket).visibility = if (handler is CTCFullCarousel) View.VISIBLE else View.GONE
            for (id in intArrayOf(R.id.imageProduct, R.id.imageFavourite, R.id.textAddToBasket)) {
                itemView.findViewById<View>(id).setOnClickListener { handler.onViewClick(id, bindingAdapterPosition) }
            }
        }
    }
}
