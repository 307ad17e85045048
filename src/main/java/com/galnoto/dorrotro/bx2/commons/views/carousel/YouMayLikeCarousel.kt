/*
 * Shows a product recommendation carousel whose presenter is chosen when setBaseProductPkAndSku
 * runs, based on app configuration. The v4 branch pairs a ProductCarouselPresenter with a separate
 * recommendation repository and hands it the caller's list. The customer-recommendation branch
 * does the same with a CustomerCarouselPresenter and a personalized request built from stored
 * preferences. Otherwise a GenericCarouselPresenter loads its own items, and the passed list goes
 * unused. Subclasses change only the title and type, and the type sets the Strands flag in the
 * last two requests.
 */
package com.galnoto.dorrotro.bx2.commons.views.carousel

import android.content.Context
import android.util.AttributeSet
import com.applications.lifestyle.R
import com.galnoto.data.product.RandsRepository
import com.galnoto.data.product.RandsService
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.commons.carousel.CustomerCarouselPresenter
import com.galnoto.dorrotro.bx2.commons.carousel.GenericCarouselPresenter
import com.galnoto.dorrotro.bx2.commons.carousel.ProductCarouselPresenter
import com.galnoto.dorrotro.bx2.commons.constants.PrefKey
import com.galnoto.dorrotro.bx2.commons.views.CarouselViewImpl
import com.galnoto.dorrotro.bx2.product.data.CarouselRecommendationSource
import com.galnoto.dorrotro.bx2.product.data.ProductRecommendationRepository
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository
import com.galnoto.dorrotro.conifguration.AppPreferences

open class YouMayLikeCarousel : CarouselViewImpl {

    override fun getTitle(): String = context.getString(R.string.you_may_also_like)

    /**
     * 101 is the value the request builders below compare against.
     */
    override fun getCarouselType(): Int = 101

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must be called before the carousel shows anything, since it is where a presenter gets
     * created; each call replaces the previous presenter. baseProductPK feeds the product and
     * generic requests, while baseProduct and sku feed only the personalized one.
     */
    fun setBaseProductPkAndSku(
            baseProductPK: String,
            baseProduct: String,
            sku: String,
            list: List<CarouselItem>
    ) {
        // The configuration decides which recommendation source feeds the carousel
        if (AppConfig.v4) {
            // Two RandsService instances come from the same Retrofit client: one wrapped for
            // product data and one for recommendations.
            val productRepo = AppController.getInstance().retrofit
                    .create(RandsService::class.java)
                    .let { RandsRepository(it) }
            val recommendationService =
                    AppController.getInstance().retrofit.create(RandsService::class.java)
            val recommendationRepository: ProductRecommendationRepository = recommendationService.let { ProductRecommendationRepository(it) }
            val preferences: AppPreferences = AppPreferences(context)
            val productCarouselArgs = ProductCarouselArgs("PRODUCT", baseProductPK)
            presenter = ProductCarouselPresenter(
                    this,
                    productCarouselArgs,
                    productRepo,
                    ProductDomainRepository(preferences))
            // presenter is a mutable property, so Kotlin cannot smart-cast it; the explicit cast
            // follows a check that passes right after the assignment.
            if (presenter is ProductCarouselPresenter) {
                (presenter as ProductCarouselPresenter).setRecommendationRepository(recommendationRepository)
            }
            // The caller's items are handed over directly instead of being fetched.
            presenter?.setData(list)
        } else if (AppConfig.isCustomerRecommendationEnabled()) {
            val productRepo = AppController.getInstance().retrofit
                    .create(RandsService::class.java)
                    .let { RandsRepository(it) }
            val recommendationService =
                    AppController.getInstance().retrofit.create(RandsService::class.java)
            val recommendationSource = recommendationService.let { CarouselRecommendationSource(it) }
            val preferences = AppPreferences(context)
            // True for this class's type 101 and false for the 102 returned by
            // CustomerAlsoViewedCarousel.
            val isStrandsRecommendation = getCarouselType() == 101
            // What these values hold when the keys were never stored depends on
            // AppPreferences.getDataString.
            val customerPk = preferences.getDataString(PrefKey.CUSTOMER_PK)
            val strandsRandom = preferences.getDataString("STRANDSRANDOM")
            val customerCarouselRequest = PersonalizedCarouselRequest(baseProduct, sku, isStrandsRecommendation, customerPk, strandsRandom)
            presenter = CustomerCarouselPresenter(
                    this,
                    customerCarouselRequest, productRepo,
                    ProductDomainRepository(preferences))
            if (presenter is CustomerCarouselPresenter) {
                (presenter as CustomerCarouselPresenter).setRecommendationSource(recommendationSource)
            }
            presenter?.setData(list)
        } else {
            val productRepo = AppController.getInstance().retrofit
                    .create(RandsService::class.java)
                    .let { RandsRepository(it) }
            val preferences: AppPreferences = AppPreferences(context)
            val isStrandsRecommendation = getCarouselType() == 101
            val customerPk = preferences.getDataString(PrefKey.CUSTOMER_PK)
            val strandsRandom = preferences.getDataString("STRANDSRANDOM")
            val carouselRequest = CarouselRequest(baseProductPK, isStrandsRecommendation, customerPk, strandsRandom)
            presenter = GenericCarouselPresenter(
                    this,
                    carouselRequest, productRepo,
                    ProductDomainRepository(preferences))
            // This branch fetches its own items, so the list argument is ignored here.
            presenter?.loadData()
        }
    }

    /**
     * Empty override, so loading-state changes reported to this view have no effect.
     */
    override fun onLoadingStateChanged(show: Boolean) {}
}
