/*
 * Provides the shared base for product carousels. setData stores the items, sets up the product
 * RecyclerView, and then either shows the title, list and divider or detaches the view when the
 * list is empty. Clicks arrive through onViewClick and go to the presenter, to product details or
 * to carouselListener; a favourite toggle goes through the presenter and then refreshes one row
 * with a payload. A scroll listener added in setUpViews reads the visible range, which it matches
 * to entries in products, and turns it into impression data. previousPosition carries state
 * between scroll callbacks, and the companion's impressionEnabled flag is shared by every carousel
 * instance.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.toVariantString
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity
import com.galnoto.dorrotro.bx2.product.view.custom.CarouselListener
import com.galnoto.dorrotro.bx2.commons.views.carousel.CarouselPresenter
import com.galnoto.dorrotro.bx2.product.view.custom.DividerView
import com.galnoto.dorrotro.bx2.product.view.custom.ImpressionCallback
import com.galnoto.dorrotro.bx2.product.view.custom.ProductCarousel
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.favourite.FavouriteItemAnimator
import com.galnoto.dorrotro.view.utils.OrderCache

/**
 * A carousel view implementation built out of a [ConstraintLayout].
 * This class is meant to be extended with the logic of specific carousels.
 */
abstract class CarouselViewImpl : ConstraintLayout,
    ProductCarousel<SelectionItem>, EventHandler, ImpressionCallback {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the last list passed to setData. The scroll listener indexes into it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private val products: MutableList<SelectionItem> = mutableListOf()
    /**
     * Rebuilt on each qualifying dx == 0 scroll callback, with one Bundle per visible product, so
     * readers only ever see the latest visible range.
     */
    var productsList = ArrayList<Bundle>()

    /**
     * Because this is a companion object, its state is shared across all carousel instances: one
     * onImpressionChanged(true) call enables impression bundles for every carousel at once.
     */
    companion object ImpressionFlag : ImpressionCallback {

        var impressionEnabled: Boolean = false

        override fun onImpressionChanged(start: Boolean) {
            impressionEnabled = start
        }

    }

    init {
        // Inflates the carousel layout with this view as root, so findViewCached can resolve the
        // list, title and divider as children. This runs for every constructor.
        inflate(context, R.layout.carousel_view_bx2, this)
    }

    abstract override fun getCarouselType(): Int

    abstract override fun getTitle(): String

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: AppPreferences

    /**
     * Notifies the carousel view that the product in the given position changed.
     *
     * @param productPos Position of the changed product.
     * @param isFavourite Whether the product is now a favourite.
     * @param data The changed product.
     */
    open fun notifyFavouriteChanged(
        productPos: Int,
        isFavourite: Boolean,
        data: SelectionItem
    ) {
        // The payload tells the adapter which favourite state to bind
        if (isFavourite) (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).adapter?.notifyItemChanged(
            productPos,
            1001
        ) else (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).adapter?.notifyItemChanged(
            productPos,
            1000
        )
    }

    /**
     * Notifies the carousel view that the product data has changed.
     */
    open fun notifyDataChanged() {
        (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * Must be set before onFavouriteClicked, handleProductUrl, onViewClick or setExistingData
     * runs, because reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CarouselPresenter
    /**
     * Acts only for the favourite icon id. The presenter toggles the state and returns the updated
     * item, and that item's isFavourite then picks the refresh payload in notifyFavouriteChanged.
     */
    open fun onFavouriteClicked(view: Int, productPos: Int) {
        if (view == R.id.imageFavourite) {
            val product = presenter.setFavouriteOrUnFavourite(productPos)
            this.notifyFavouriteChanged(productPos, product.isFavourite, product)
        }
    }

    var sendAllImpressions = false
    /**
     * Takes the third '/'-separated segment as the link key; for example "/product/123" splits
     * into ["", "product", "123"] and yields "123". A string with fewer than two slashes throws
     * IndexOutOfBoundsException.
     */
    fun handleProductUrl(data: String) {
        val parts = data.split("/")
        presenter.onLinkClicked(parts[2])
    }

    /**
     * Removes this view from its parent.
     */
    override fun removeFromParent() {
        // Just remove it from its parent to avoid empty space when no products are loaded.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Dispatches by the clicked view id. data holds the row position for the favourite and image
     * ids, and a link string for other ids.
     */
    override fun onViewClick(id: Int, data: Any) {
        when (id) {
            R.id.imageFavourite -> {
                // The presenter is told of every favourite tap, but the state is toggled and the
                // row refreshed only for users who are not guests.
                val productPos = data as Int
                presenter.onFavouriteIconClicked(productPos)
                if (!DeviceUtils.isGuestUser())
                    onFavouriteClicked(id, productPos)
            }
            // Opens product details only when data is an Int position and the presenter returns an
            // item with a non-null productCode.
            R.id.imageProduct -> if (data is Int) presenter.getItem(data)?.productCode?.let { ProductDetailsActivity.launch(context, it) }


            // The event is forwarded to the listener only for guests; taps on this id by other
            // users are ignored here.
            R.id.nav_favourite_signin -> {
                if (DeviceUtils.isGuestUser())
                    carouselListener?.onCarouselEvent(id, data)
            }
            else -> {
                // Any other id is treated as a link only when data is a String. The link is
                // resolved through the presenter before the listener receives the event.
                if (data is String) {
                    handleProductUrl(data)
                    carouselListener?.onCarouselEvent(id, data)
                }
            }
        }
    }

    /**
     * Sets the product data.
     *
     * @param list List of products to display in this carousel.
     */
    override fun setData(list: List<SelectionItem>) {
        // Replaces rather than appends, which keeps products matching the adapter built below from
        // the same list.
        products.clear()
        products.addAll(list)
        setUpViews()
        (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).itemAnimator = FavouriteItemAnimator()
        // An empty list detaches the carousel and skips both tracking and adapter creation.
        if (list.isEmpty()) removeFromParent() else {
            (findViewCached(ViewIds.textCarouselTitle) as LmsTextView).visibility = View.VISIBLE
            (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).visibility = View.VISIBLE
            (findViewCached(ViewIds.dividerCarousel) as DividerView).visibility = View.VISIBLE

            // Called once per non-empty setData, before the adapter is attached.
            carouselListener?.onCarouselTrack(getCarouselType(), getTitle(), list)
            (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).adapter = ComponentAdapter(list, this, ProductItemListener())
        }
    }


    /**
     * Sets the product data.
     *
     * @param list List of products to display in this carousel.
     */
    open fun setExistingData(list: List<SelectionItem>) {

        // Only hands the list to the presenter; products, the adapter and visibility are not
        // touched here.
        presenter.setData(list)


    }


    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Views already found are served from the map. A null findViewById result is not stored, so an
     * id that is missing is searched again on every call.
     */
    private fun findViewCached(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    open fun setTitle(title: String) {
        (findViewCached(ViewIds.textCarouselTitle) as LmsTextView).text = title
    }

    open fun setUpViews() {
        // The spacing taken from carousel_view_padding goes in the first SpacingItemDecoration
        // argument, and the other three are zero.
        val itemDecoration = SpacingItemDecoration(
            context.resources.getDimensionPixelSize(R.dimen.carousel_view_padding),
            0,
            0,
            0
        )
        (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).addItemDecoration(itemDecoration)
        (findViewCached(ViewIds.textCarouselTitle) as LmsTextView).text = getTitle()
        // Registers the scroll listener that produces the impression data.
        notifyVFO()
    }

    /**
     * Highest position already covered by impression handling. -1 means nothing is covered yet, so
     * the first rightward scroll logs from the first visible item.
     */
    var previousPosition: Int = -1
    var sentImpressionFlag: Boolean = false
    /**
     * Last visible adapter position from the most recent scroll callback. It is also copied into
     * AppConstants.carouselImpressionPosition when bundles are built.
     */
    var lastImpressionPosition: Int = -1;
    var carouselListener: CarouselListener? = null
    private fun notifyVFO() {


        (findViewCached(ViewIds.rvProductList) as NestedRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val manager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    val startPosition = manager!!.findFirstVisibleItemPosition()
                    lastImpressionPosition = manager!!.findLastVisibleItemPosition()
                    // Bundles are rebuilt only when the callback has no horizontal delta and
                    // impressions are enabled. RecyclerView reports onScrolled(0, 0) after a
                    // layout pass, which covers the first display of the list.
                    if (dx == 0 && impressionEnabled) {
                        productsList.clear()


                        var price: Float
                        AppConstants.carouselImpressionPosition = lastImpressionPosition
                        try {
                            // Walks the visible range inclusively; for example, first 1 and last 3
                            // give indices 1, 2 and 3.
                            for (count in startPosition..lastImpressionPosition) {

                                val product = products[count]
                                // productCode is split on hyphens and whitespace, so "AB-12 X"
                                // gives [AB, 12, X], which toVariantString turns into the variant
                                // field. A null code throws NullPointerException, which is caught
                                // below and ends the loop with the bundles built so far.
                                val item_name = product.productCode!!.split("-|\\s".toRegex())
                                val bundleProduct = Bundle()
                                bundleProduct.putString("item_id", product.productCode ?: "")
                                bundleProduct.putString("item_name", product.productName ?: "")
                                bundleProduct.putString("item_category", "")
                                bundleProduct.putString("item_variant", item_name.toTypedArray().toVariantString())

                                // A missing brandDetails or brand name becomes an empty string.
                                bundleProduct.putString("item_brand", if (product.brandDetails?.name != null) product.brandDetails?.name else "")
                                price = product.price
                                bundleProduct.putFloat("price", price)
                                bundleProduct.putString("currency", "INR")
                                // The adapter position is stored as text.
                                bundleProduct.putString("index", count.toString())
                                productsList.add(bundleProduct)
                                // This branch also advances previousPosition, so later rightward
                                // logging starts after the range bundled here.
                                previousPosition = lastImpressionPosition
                                if (count == lastImpressionPosition) {
                                    break
                                }

                            }

                        } catch (npe: NullPointerException) {
                            npe.printStackTrace()
                        }

                    }

                    // Rightward scrolls log only positions beyond previousPosition; for example,
                    // previous 3 with visible 2..5 logs 4 and 5. When the visible range starts
                    // past previous + 1, logging begins at the first visible item.
                    if (dx > 0) {
                        if (lastImpressionPosition > previousPosition) {
                            for (pos in maxOf(previousPosition + 1, startPosition)..lastImpressionPosition) {

                            val product = products[pos]
                            val item_name = product.productCode!!.split("-|\\s".toRegex())
                            val pname = if (product.productName != null) product.productName else ""
                            val pid = if (product.productCode != null) product.productCode else ""

                            val pbrand = if (product.brandDetails != null) product.brandDetails else ""

                            val pvariant = item_name.toTypedArray().toVariantString()
                            val pprice = product.price
                            val c = product.brandDetails

                            val brand_name = c?.name
                            // Each newly revealed product is logged on its own, together with the
                            // carousel title.
                            OrderCache.logProductImpression(
                                pos,
                                null,
                                getTitle(),
                                pname,
                                pid,
                                pvariant,
                                pprice,
                                brand_name,
                                null
                            )
                            }
                            // Advanced after logging so that the next rightward scroll skips these
                            // positions.
                            previousPosition = lastImpressionPosition
                            // canScrollHorizontally(1) is false once the list reaches its right
                            // end, which sets sentImpressionFlag.
                            if (! recyclerView.canScrollHorizontally(1)) {
                                sentImpressionFlag = true
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any failure, including a ClassCastException when the layout manager is not a
                    // LinearLayoutManager, is printed, and the callback ends without further
                    // impressions.
                    e.printStackTrace()
                }
            }
        })


    }
}
