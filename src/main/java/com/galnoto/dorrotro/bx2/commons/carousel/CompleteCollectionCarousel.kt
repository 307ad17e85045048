/*
 * Base carousel for collection recommendations. After the parent stores the list, setData replaces
 * the presenter with a CarouselPresenter built from a Retrofit RandsService and a
 * preferences-backed product repository. setUpViews hides "see all" but wires its click to
 * carouselListener and analytics. It also restyles the title: semibold font, 20dp text and a left
 * shift of 6dp. The title text depends on a DeviceUtils flag. Subclasses such as CTCFullCarousel
 * depend on the presenter created in setData.
 */
package com.galnoto.dorrotro.bx2.commons.carousel

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.applications.lifestyle.R
import com.galnoto.data.product.RandsRepository
import com.galnoto.data.product.RandsService
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.CarouselViewImpl
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselPresenter
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

open class CompleteCollectionCarousel : CarouselViewImpl {

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

    }

    /**
     * The listener gets the view's id with 0 as data, and then an analytics event is recorded
     * under the PDP category.
     */
    private fun onSeeAllClicked(carousel: CompleteCollectionCarousel, view: View) {
        carousel.carouselListener?.onCarouselClick(view.id, 0)
        AnalyticsUtils.trackEvent(
            "PDP",
            "Complete the collection",
            "View all"
        )
    }

    override fun setData(list: List<SelectionItem>) {
        // The parent handles the list first. The presenter is then rebuilt on every call, so each
        // new list gets a fresh presenter and fresh repositories.
        super.setData(list)
        val preferences = AppPreferences(context)
        val randsApi = AppController.getInstance().retrofit.create(RandsService::class.java)
        presenter = CarouselPresenter(
            list,
            this,
            RandsRepository(randsApi),
            ProductDomainRepository(preferences)
        )
    }

    override fun setUpViews() {
        super.setUpViews()
        findViewById<LmsTextView>(ViewIds.textSeeAll).apply {
            // Hidden by default. The click listener below still works once the view is made
            // visible.
            visibility = View.GONE
            setOnClickListener {
                onSeeAllClicked(this@CompleteCollectionCarousel, it)
            }
        }
        findViewById<LmsTextView>(ViewIds.textCarouselTitle)?.apply {
            typeface = ResourcesCompat.getFont(this@CompleteCollectionCarousel.context, R.font.figtree_semibold)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        }

        // Converts 6dp to pixels. At a density of 2.0 this gives 12 px, so the title moves 12 px
        // to the left.
        val leftMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
        ).toInt()
        val layoutParams =
            findViewById<LmsTextView>(ViewIds.textCarouselTitle)?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.leftMargin = -leftMargin
        findViewById<LmsTextView>(ViewIds.textCarouselTitle)?.layoutParams = layoutParams
    }

    /**
     * Identifies this carousel kind to the base class. RecentlyViewedCarousel returns 103.
     */
    override fun getCarouselType(): Int {
        return 104
    }

    override fun getTitle(): String {
        // When the flag is off, a fixed English title is used instead of the localised string.
        return if (DeviceUtils.isCompleteTheCollectionEnabled()) {
            context.getString(R.string.complete_the_collection)
        } else {
            "Shop the look"
        }
    }

    override fun setLoading(loading: Boolean) {
    }
}
