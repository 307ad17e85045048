package com.galnoto.dorrotro.bx2.commons.views.carousel

import com.galnoto.data.product.RandsRepository
import com.galnoto.dorrotro.bx2.commons.views.CarouselViewImpl
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity

/** Holds a carousel's products: shows them, loads them from the backend where a subclass knows for what, marks favourites. */
open class CarouselPresenter(
    private var items: List<SelectionItem>,
    protected val view: CarouselViewImpl,
    protected val randsRepository: RandsRepository,
    protected val productRepository: ProductDomainRepository
) {

    open fun setData(list: List<SelectionItem>) = show(list)

    private fun show(list: List<SelectionItem>) {
        items = list
        view.setData(list)
    }

    open fun loadData() {}

    /** Loads the recommendations of the type for the product (from the source) and shows them (none: the carousel goes). */
    protected fun load(code: String, type: String, source: RandsRepository = randsRepository) {
        view.setLoading(true)
        source.loadRecommendations(code, type) { products ->
            view.setLoading(false)
            show(products.orEmpty().map { CarouselItem(it, productRepository.isFavourite(it.code)) })
        }
    }

    /** Shows the list it is handed; handed none, loads the recommendations of the type for the product from the source, where there is one. */
    protected fun showOrLoad(list: List<SelectionItem>, code: String, type: String, source: RandsRepository?) {
        if (list.isNotEmpty() || source == null) show(list) else load(code, type, source)
    }

    fun getItem(position: Int): SelectionItem? = items.getOrNull(position)

    fun setFavouriteOrUnFavourite(position: Int): SelectionItem {
        val item = items[position]
        val favourite = productRepository.toggleFavourite(item.productCode ?: "")
        if (item is CarouselItem) item.isFavourite = favourite
        return item
    }

    /** A guest's tap on the favourite icon signs in first (the carousel hands it on to its screen). */
    fun onFavouriteIconClicked(position: Int) {
        if (com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils.isGuestUser()) view.onViewClick(com.applications.lifestyle.R.id.nav_favourite_signin, position)
    }

    fun onLinkClicked(code: String) {
        ProductDetailsActivity.launch(view.context, code)
    }
}
