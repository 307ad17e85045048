package com.galnoto.dorrotro.bx2.product.view.specification

import android.content.Context
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.product.domain.model.Offers

/**
 * An offer of OfferDiscountView's carousel, at its position among the offers shown. A lone offer
 * takes the carousel's width; where there are more, each takes most of it so the next one shows.
 */
class OfferListItem(val offer: Offers, count: Int, val position: Int, context: Context) : RecyclerItem {

    val width: Int = if (count == 1) -1 else (context.resources.displayMetrics.widthPixels * 0.8f).toInt()

    override val layoutId: Int
        get() = R.layout.item_offer_discount_bx2
}
