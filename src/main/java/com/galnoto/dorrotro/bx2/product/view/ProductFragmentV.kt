package com.galnoto.dorrotro.bx2.product.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.model.ProductSize
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.product.data.ProductDataService
import com.galnoto.dorrotro.bx2.product.communication.AddReviewListener
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2
import com.galnoto.dorrotro.bx2.product.domain.model.ReviewSummary
import com.galnoto.dorrotro.bx2.product.view.custom.BadgesView
import com.galnoto.dorrotro.bx2.product.view.custom.OfferDiscountView
import com.galnoto.dorrotro.bx2.product.view.custom.SameDayDeliveryView
import com.galnoto.dorrotro.product.sdd.ContentClickCallback
import com.galnoto.dorrotro.bx2.product.view.custom.ProductReviewViewEmpty
import com.galnoto.dorrotro.bx2.product.view.custom.ProductSpecificationView
import com.galnoto.dorrotro.bx2.product.view.custom.SpecificationClickListener
import com.galnoto.dorrotro.bx2.product.view.specification.SpecificationItem
import com.galnoto.dorrotro.bx2.product.view.custom.VariantItem
import com.galnoto.dorrotro.bx2.product.view.custom.VariantsView
import com.fasterxml.jackson.core.type.TypeReference
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.model.AreaModel
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.product.data.PincodeRepository
import com.galnoto.dorrotro.bx2.product.domain.model.DeliveryStatus
import com.galnoto.dorrotro.bx2.product.view.custom.ProductDeliveryAndPaymentInfoView
import com.galnoto.dorrotro.bx2.product.view.custom.ProductPinCodeView
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.imageloder.ImageLoader
import com.galnoto.dorrotro.product.contract.BasketView
import com.galnoto.dorrotro.product.presenter.BasketPresenter
import com.galnoto.dorrotro.product.view.BasketPopupActivity
import com.galnoto.dorrotro.utils.CityRegistry
import com.galnoto.data.product.RandsRepository
import com.galnoto.data.product.RandsService
import com.galnoto.dorrotro.bx2.commons.carousel.CTCFullCarousel
import com.galnoto.dorrotro.bx2.commons.views.VariantSelector
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselItem
import com.galnoto.dorrotro.bx2.commons.views.carousel.CustomerAlsoViewedCarousel
import com.galnoto.dorrotro.bx2.commons.views.carousel.YouMayLikeCarousel
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository
import com.galnoto.dorrotro.bx2.product.view.custom.CarouselListener

/**
 * The product page: the product from the backend (images, badges, name, price, colour, sizes with
 * their size guide, promotion, offers, specification, reviews summary); add to basket and buy now open the size (and city) pop-up,
 * which adds the pick to the basket or, for buy now, hands it back to be added here before the
 * basket opens; write a review opens the review screen. Below, the recommendation carousels; an item of
 * complete the collection goes to the basket from its rail.
 */
open class ProductFragmentV : BaseFragment(), ProductDetailsView, BasketView, AddReviewListener,
    SpecificationClickListener, PinCodeFragment, CarouselListener {

    protected lateinit var presenter: ProductDetailsPresenter
    private lateinit var basketPresenter: BasketPresenter

    /** The size picked on the page, which the size pop-up then starts with. */
    private var pickedSize: ProductSize? = null

    /** The delivery info's pin code row, which shows what the backend answers for the pin code typed. */
    private var pinCodeView: ProductPinCodeView? = null

    private val deliveryRepository by lazy {
        PincodeRepository(AppController.getInstance().retrofit.create(ProductDataService::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_bx2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ProductDetailsPresenter(this, AppController.getInstance().retrofit.create(ProductDataService::class.java))
        basketPresenter = BasketPresenter(this)
        view.findViewById<View>(R.id.button_add_to_basket).setOnClickListener { openSizePicker(OPTION_BASKET, REQUEST_ADD_TO_BASKET) }
        view.findViewById<View>(R.id.button_buy_now).setOnClickListener { openSizePicker(OPTION_BUY_NOW, REQUEST_BUY_NOW) }
        view.findViewById<View>(R.id.button_write_review).setOnClickListener { openWriteReview() }
        loadProduct()
        presenter.loadBasketCount()
    }

    private fun loadProduct() {
        showProgressView()
        presenter.loadProduct(requireArguments().getString(ARG_PRODUCT_ID) ?: "")
    }

    override fun showProduct(product: ProductV2) {
        if (!isViewAlive()) return
        resetView()
        val root = requireView()
        root.findViewById<TextView>(R.id.text_product_name).text = product.name
        root.findViewById<TextView>(R.id.text_product_price).text = AppConfig.formatAmount(product.price.toString())
        root.findViewById<TextView>(R.id.text_product_color).text = product.color ?: ""
        root.findViewById<BadgesView>(R.id.badges_view).setBadges(product.badges)
        root.findViewById<View>(R.id.text_stock).visibility = if (product.inStock) View.GONE else View.VISIBLE
        pickedSize = null
        val variants = root.findViewById<VariantsView>(R.id.variants_view)
        variants.clickListener = EventHandler { _, position -> pickedSize = product.variants[position as Int] }
        variants.setData(product.variants.map { VariantItem(it) }, product.isGiftCard, false, -1, product.sizeGuideId, product.code, true)
        val image = root.findViewById<ImageView>(R.id.image_product)
        product.images.firstOrNull()?.let { ImageLoader.loadImage(requireContext(), ApiConfig.baseUrl + it, image) }
        root.findViewById<PromotionView>(R.id.promotion_view).setData(product.potentialPromotion)
        val offers = root.findViewById<OfferDiscountView>(R.id.layout_offers)
        offers.removeAllViews()
        offers.setOfferDiscountdata(ArrayList(product.offers), true)
        val specifications = root.findViewById<ProductSpecificationView>(R.id.specifications_view)
        specifications.clickListener = this
        specifications.setData(product.specifications.map { SpecificationItem(it.key ?: "", it.value ?: "") })
        showReviews(product.reviewSummary)
        showSameDayDelivery(product)
        showDelivery(product)
        showCarousels(product)
        AnalyticsTracker.trackScreen("Product Details")
    }

    /** Same-day delivery with the time left to order for it, where the product has it; a link in its info opens. */
    private fun showSameDayDelivery(product: ProductV2) {
        val sameDay = requireView().findViewById<SameDayDeliveryView>(R.id.same_day_delivery_view)
        sameDay.visibility = if (product.sameDayDelivery == null) View.GONE else View.VISIBLE
        sameDay.webViewContentClickCallback = ContentClickCallback { openExternalUrl(it) }
        product.sameDayDelivery?.let { sameDay.setData(it, product.code) }
    }

    /** Delivery and payment info: a pin code (India) or a city to check delivery to, and the instalment terms. */
    private fun showDelivery(product: ProductV2) {
        val delivery = requireView().findViewById<ProductDeliveryAndPaymentInfoView>(R.id.delivery_payment_view)
        delivery.setListener(EventHandler { viewId, pincode ->
            if (viewId == R.id.pincode_check_button) checkPincode(product.code, pincode.toString())
        })
        delivery.actionButtonClickListener = object : ProductDeliveryAndPaymentInfoView.ActionButtonClickListener {
            override fun onActionClick() = pickCity(product.code)
        }
        delivery.setData(product)
    }

    /** The recommendations of the backend: what the shopper may like, what others viewed, the rest of the collection. */
    private fun showCarousels(product: ProductV2) {
        val root = requireView()
        root.findViewById<YouMayLikeCarousel>(R.id.carousel_you_may_like)?.setBaseProductPkAndSku(product.code, product.code, product.code, emptyList())
        root.findViewById<CustomerAlsoViewedCarousel>(R.id.carousel_customer_also_viewed)?.setBaseProductPkAndSku(product.code, product.code, product.code, emptyList())
        val collection = root.findViewById<CTCFullCarousel>(R.id.carousel_complete_collection) ?: return
        collection.carouselListener = this
        val favourites = ProductDomainRepository(AppPreferences(requireContext()))
        RandsRepository(AppController.getInstance().retrofit.create(RandsService::class.java)).loadRecommendations(product.code, "ctc") { products ->
            if (isViewAlive()) collection.setData(products.orEmpty().map { CarouselItem(it, favourites.isFavourite(it.code)) })
        }
    }

    /** Complete the collection's add to basket: the item's first size in stock goes to the basket. */
    override fun onCarouselClick(id: Int, data: Any) {
        val collection = view?.findViewById<CTCFullCarousel>(R.id.carousel_complete_collection)
        if (id != R.id.textAddToBasket || collection == null || data !is Int) return
        val variant = (collection.presenter.getItem(data) as? VariantSelector)?.selectedVariant
        if (variant == null) {
            Toast.makeText(requireContext(), R.string.out_of_stock, Toast.LENGTH_SHORT).show()
            return
        }
        collection.addtoBasketClickedPosition = data
        collection.performAddToBasket()
        showProgressView()
        basketPresenter.addItem(variant, "1", "")
    }

    /** The screen of what was added to the basket and the rest of its collection. */
    private fun openCompleteTheCollection(addedProduct: String, cityIso: String) {
        val product = presenter.product ?: return
        val arguments = Bundle().apply {
            putString("productCode", product.code)
            putString("productName", product.name)
            putString("addedProduct", addedProduct)
            putString("selectedCityIso", cityIso)
            putBoolean("isFromViewAll", false)
        }
        navigateTo(context, "/ctc/", Bundle().apply { putBundle("extraBundle", arguments) })
    }

    override fun attachPinCodeView(pinCodeView: ProductPinCodeView) {
        this.pinCodeView = pinCodeView
    }

    private fun checkPincode(code: String, pincode: String) {
        deliveryRepository.checkPincode(code, pincode) { answer ->
            val row = pinCodeView
            if (answer == null || row == null || !isViewAlive()) {
                showToast(getString(R.string.uh_oh_something_went_wrong))
            } else if (answer.path("serviceable").asBoolean()) {
                DeviceUtils.getAppPreferences().putString("basketPincodeChecked", pincode)
                row.showServiceableResult(getString(R.string.delivery_available) + " " + pincode,
                    getString(R.string.delivery_in_days, answer.path("deliveryDays").asInt()))
            } else {
                row.showNonServiceable()
            }
        }
    }

    /** The country's cities to pick from; the one picked is checked. */
    private fun pickCity(code: String) {
        GeocodeApi.fetchRegions(object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                if (!isViewAlive()) return
                if (apiResponse.body == null) {
                    showToast(getString(R.string.uh_oh_something_went_wrong))
                    return
                }
                val cities: List<AreaModel> = JsonParser.getMapper().convertValue(apiResponse.body.path("regions"),
                    object : TypeReference<List<AreaModel>>() {})
                AlertDialog.Builder(requireContext()).setTitle(R.string.select_city)
                    .setItems(cities.map { it.name }.toTypedArray()) { _, which -> checkCity(code, cities[which]) }
                    .show()
            }
        })
    }

    private fun checkCity(code: String, city: AreaModel) {
        deliveryRepository.checkCity(code, city.name) { answer ->
            if (answer == null || !isViewAlive()) {
                showToast(getString(R.string.uh_oh_something_went_wrong))
            } else {
                requireView().findViewById<ProductDeliveryAndPaymentInfoView>(R.id.delivery_payment_view)
                    .showRegionStock(DeliveryStatus(city, !answer.path("serviceable").asBoolean()))
            }
        }
    }

    /** The reviews' summary with a button to write one, or where there are none, the view that asks for the first. */
    private fun showReviews(summary: ReviewSummary) {
        val root = requireView()
        val empty = root.findViewById<ProductReviewViewEmpty>(R.id.review_empty_view)
        empty.removeAllViews()
        val hasReviews = summary.count > 0
        if (!hasReviews) {
            empty.attachAddReviewListener(this)
            empty.setData(summary)
        }
        root.findViewById<TextView>(R.id.text_review_summary).apply {
            visibility = if (hasReviews) View.VISIBLE else View.GONE
            text = getString(R.string.product_reviews_summary, summary.averageRating, summary.count)
        }
        root.findViewById<View>(R.id.button_write_review).visibility = if (hasReviews) View.VISIBLE else View.GONE
    }

    override fun onAddReviewClick() {
        openWriteReview()
    }

    /** A part of the specification shows what it says. */
    override fun onSpecificationClick(list: List<SpecificationItem>, position: Int) {
        AlertDialog.Builder(requireContext()).setTitle(list[position].title).setMessage(list[position].content)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showProductError(message: String?) {
        if (!isViewAlive()) return
        showView(if (message == null) 2 else 3)
        Toast.makeText(requireContext(), message ?: getString(R.string.product_not_loaded), Toast.LENGTH_LONG).show()
    }

    override fun showBasketCount(count: Int) {
        updateBasketBadge("basket", count)
        if (isViewAlive()) {
            requireView().findViewById<TextView>(R.id.text_basket_count).text = count.toString()
        }
    }

    /** The size and city pop-up; a product out of stock has nothing to pick. */
    private fun openSizePicker(option: String, requestCode: Int) {
        val product = presenter.product ?: return
        if (!product.inStock) {
            Toast.makeText(requireContext(), R.string.out_of_stock, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(requireContext(), BasketPopupActivity::class.java)
            .putExtra("sizeList", product.variants)
            .putExtra("quantity", "1")
            .putExtra("option", option)
            .putExtra("product", pickedSize?.code ?: product.code)
            .putExtra("selected", pickedSize != null && pickedSize?.stock != "0")
            .putExtra("isGiftCardProductPage", product.isGiftCard)
        if (product.cities.isEmpty()) {
            intent.putExtra("countryFlag", true)
        } else {
            CityRegistry.register(product.cities, product.stock)
            intent.putStringArrayListExtra("city", ArrayList(listOf(getString(R.string.select_city)) + product.cities))
        }
        startActivityForResult(intent, requestCode)
    }

    private fun openWriteReview() {
        val product = presenter.product ?: return
        val intent = Intent(requireContext(), AddReviewActivityV2::class.java)
            .putExtra("name", product.name)
            .putExtra("code", product.code)
            .putExtra("concept", product.concept["name"])
            .putExtra("imgHiRes", product.images.firstOrNull()?.let { ApiConfig.baseUrl + it })
        startActivityForResult(intent, REQUEST_WRITE_REVIEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ADD_TO_BASKET -> {
                presenter.loadBasketCount()
                data?.getStringExtra("addedProduct")?.let { openCompleteTheCollection(it, data.getStringExtra("selectedCityIso") ?: "") }
            }
            REQUEST_BUY_NOW -> data?.getStringExtra("productCode")?.let {
                showProgressView()
                basketPresenter.addItem(it, "1", data.getStringExtra("selectedCityIso") ?: "")
            }
            REQUEST_WRITE_REVIEW -> loadProduct()
        }
    }

    // Buy now: the picked size goes to the basket, which then opens.

    override fun sendAddToBasket() {
        val preferences = AppPreferences(requireContext())
        if (preferences.isSet("LOGIN")) {
            basketPresenter.addItemWithLogin(preferences.getValue("EMAIL"), preferences.getValue("USERACCESSTOKEN"))
        } else {
            basketPresenter.addItemAsGuest()
        }
    }

    override fun onBasketAdded() {
        resetView()
        presenter.loadBasketCount()
        openBasket()
    }

    override fun onTrackingFinished(entryId: String?, discount: String?) {
        trackAddToBasket(entryId, discount)
    }

    override fun trackAddToBasket(entryId: String?, discount: String?) {
        AnalyticsTracker.trackScreen("Buy Now")
    }

    override fun hideLoader() {
        resetView()
    }

    override fun showInfo(msg: String?) {
        showToast(msg)
    }

    override fun showToast(message: String?) {
        if (isViewAlive()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val ARG_PRODUCT_ID = "argument_product_id"
        const val ARG_IS_STORE_PDP = "argument_is_store_pdp"
        const val ARG_IS_QUICK_VIEW = "argument_is_quick_view"
        const val OPTION_BASKET = "basket"
        const val OPTION_BUY_NOW = "buyNow"
        const val REQUEST_ADD_TO_BASKET = 2
        const val REQUEST_BUY_NOW = 3
        const val REQUEST_WRITE_REVIEW = 4

        fun productArguments(productId: String, isQuickView: Boolean, isStorePDP: Boolean) = Bundle().apply {
            putString(ARG_PRODUCT_ID, productId)
            putBoolean(ARG_IS_QUICK_VIEW, isQuickView)
            putBoolean(ARG_IS_STORE_PDP, isStorePDP)
        }

        fun newInstance(productId: String, isQuickView: Boolean, isStorePDP: Boolean) =
            ProductFragmentV().apply { arguments = productArguments(productId, isQuickView, isStorePDP) }
    }
}
