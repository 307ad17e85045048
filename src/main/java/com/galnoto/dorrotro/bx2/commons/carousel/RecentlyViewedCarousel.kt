/*
 * Carousel of recently viewed products, with a fixed localised title, carousel type 103 and no
 * loading indicator. loadRecentlyViewed wires everything together. It creates two RandsService
 * instances, wraps one in ProductRecommendationRepository and the other in RandsRepository, adds a
 * preferences-backed product repository, and builds a RecentlyViewedPresenter from them. It then
 * hands the given list to that presenter, so it must be called before the presenter is used.
 */
package com.galnoto.dorrotro.bx2.commons.carousel

import android.content.Context
import android.util.AttributeSet
import com.applications.lifestyle.R
import com.galnoto.data.product.RandsRepository
import com.galnoto.data.product.RandsService
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.commons.views.CarouselViewImpl
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem
import com.galnoto.dorrotro.bx2.product.data.ProductRecommendationRepository
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.utils.AppUtils

class RecentlyViewedCarousel : CarouselViewImpl {

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

    }

    override fun setLoading(loading: Boolean) {
        // Do nothing for now
    }

    override fun getTitle(): String {
        return context.getString(R.string.recently_viewed)
    }

    override fun getCarouselType(): Int {
        return 103
    }

    fun loadRecentlyViewed(list: List<SelectionItem>) {
        val recOmmendationRetrofit =
            AppController.getInstance().retrofit.create(RandsService::class.java)

        val preferences = AppPreferences(context)
        // Reads the stored login flag from preferences under the "LOGIN" key.
        val isLoggedIn: Boolean = preferences.getDataBoolean("LOGIN")
        when (isLoggedIn) {
            true -> AppUtils.getUserId()
            else -> preferences.getDataString("STRANDSRANDOM")
        }
        val randsRetrofit =
            AppController.getInstance().retrofit.create(RandsService::class.java)
        val randsService = RandsRepository(randsRetrofit)
        val recommendationRepository = ProductRecommendationRepository(recOmmendationRetrofit)
        val productRepository = ProductDomainRepository(preferences)
        // Each call replaces any earlier presenter, so repeated loads never share repository
        // instances.
        presenter = RecentlyViewedPresenter(
            this,
            recommendationRepository,
            randsService,
            productRepository
        )
        // The list goes to the newly created presenter, after it has been assigned to the
        // carousel.
        presenter.setData(list)
    }
}
