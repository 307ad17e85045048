/*
 * A collection carousel that handles add-to-basket inside the carousel itself. Clicks on
 * add-to-basket, or on the colour and size spinners, are forwarded to carouselListener with their
 * data. When add-to-basket runs for a position, the VariantSelector at that position is put into a
 * loading state and only that item is rebound. addtoBasketClickedPosition holds the position to
 * act on, and performAddToBasket and retryAddToBasket do nothing until it is set.
 */
package com.galnoto.dorrotro.bx2.commons.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.commons.views.NestedRecyclerView
import com.galnoto.dorrotro.bx2.commons.views.VariantSelector
import com.galnoto.dorrotro.bx2.product.view.custom.DividerView

class CTCFullCarousel : CompleteCollectionCarousel {

    /**
     * Set by the caller. While it is null, performAddToBasket and retryAddToBasket do nothing.
     */
    var addtoBasketClickedPosition: Int? = null

    constructor(context: Context):super(context){

    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){

    }

    override fun onFavouriteClicked(viewId: Int, position: Int) {
        when (viewId) {
            R.id.textAddToBasket -> {
                // Items that are not a VariantSelector are left unchanged and are not refreshed.
                when (val item = presenter.getItem(position)) {
                    is VariantSelector -> {
                        item.setAddToBasketLoading(true)
                        refreshItem(position)
                    }
                }
            }
            else -> super.onFavouriteClicked(viewId, position)
        }
    }

    override fun setLoading(loading: Boolean) {
        // Do nothing for now
    }

    fun refreshItem(position: Int) {
        // Rebinds only the changed part of the item through a payload
        findViewById<NestedRecyclerView>(ViewIds.rvProductList).adapter?.notifyItemChanged(position, 1002)
    }

    fun hideDivider() {
        findViewById<DividerView>(ViewIds.dividerCarousel).visibility = View.GONE
    }

    override fun onViewClick(viewId: Int, data: Any) {
        when (viewId) {
            R.id.textAddToBasket -> {
                carouselListener?.onCarouselClick(viewId, data)
            }
            // Colour and size clicks are forwarded only when the data is a VariantSelector. Any
            // other data is dropped and does not reach super.
            R.id.spinnerColor -> {
                if (data is VariantSelector) {
                    carouselListener?.onCarouselClick(viewId, data)
                }
            }
            R.id.spinnerSize -> {
                if (data is VariantSelector) {
                    carouselListener?.onCarouselClick(viewId, data)
                }
            }
            else -> super.onViewClick(viewId, data)

        }
    }

    fun hideTitle() {
        findViewById<LmsTextView>(ViewIds.textCarouselTitle).visibility = View.GONE
    }

    fun hideSeeAll() {
        findViewById<LmsTextView>(ViewIds.textSeeAll).visibility = View.GONE
    }

    fun performAddToBasket() {
        addtoBasketClickedPosition?.let {
            onFavouriteClicked(R.id.textAddToBasket, it)
        }
    }

    /**
     * A retry reuses the stored position, so it acts on the same item as the last attempt.
     */
    fun retryAddToBasket() {
        performAddToBasket()
    }
}
