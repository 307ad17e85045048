package com.galnoto.dorrotro.bx2.commons.carousel

import com.galnoto.data.product.RandsRepository
import com.galnoto.dorrotro.bx2.commons.views.CarouselViewImpl
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselPresenter
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselRequest
import com.galnoto.dorrotro.bx2.commons.views.carousel.PersonalizedCarouselRequest
import com.galnoto.dorrotro.bx2.commons.views.carousel.ProductCarouselArgs
import com.galnoto.dorrotro.bx2.product.data.ProductRecommendationRepository
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository

/** Loads the recommendations of the request's product: "you may like" (strands) or "customers also viewed". */
class GenericCarouselPresenter(
    view: CarouselViewImpl,
    private val request: CarouselRequest,
    randsRepository: RandsRepository,
    productRepository: ProductDomainRepository
) : CarouselPresenter(emptyList(), view, randsRepository, productRepository) {

    override fun loadData() = load(request.baseProductPK, if (request.isStrandsRecommendation) "youMayLike" else "customerAlsoViewed")
}

/** Shows the customer's recommendations it is handed; handed none, loads them from its recommendation source. */
class CustomerCarouselPresenter(
    view: CarouselViewImpl,
    val request: PersonalizedCarouselRequest,
    randsRepository: RandsRepository,
    productRepository: ProductDomainRepository
) : CarouselPresenter(emptyList(), view, randsRepository, productRepository) {

    private var recommendationSource: RandsRepository? = null

    fun setRecommendationSource(source: RandsRepository) {
        recommendationSource = source
    }

    override fun setData(list: List<SelectionItem>) =
        showOrLoad(list, request.baseProduct, if (request.isStrandsRecommendation) "youMayLike" else "customerAlsoViewed", recommendationSource)
}

/** Shows the product recommendations it is handed; handed none, loads the product's from its recommendation repository. */
class ProductCarouselPresenter(
    view: CarouselViewImpl,
    val args: ProductCarouselArgs,
    randsRepository: RandsRepository,
    productRepository: ProductDomainRepository
) : CarouselPresenter(emptyList(), view, randsRepository, productRepository) {

    private var recommendationRepository: ProductRecommendationRepository? = null

    fun setRecommendationRepository(repository: ProductRecommendationRepository) {
        recommendationRepository = repository
    }

    override fun setData(list: List<SelectionItem>) =
        showOrLoad(list, args.baseProductPK, if (view.getCarouselType() == 101) "youMayLike" else "customerAlsoViewed", recommendationRepository)
}

/** Shows the recently viewed products it is handed. */
class RecentlyViewedPresenter(
    view: CarouselViewImpl,
    val recommendationRepository: ProductRecommendationRepository,
    randsRepository: RandsRepository,
    productRepository: ProductDomainRepository
) : CarouselPresenter(emptyList(), view, randsRepository, productRepository)
