/*
 * Shows a list of offers as a horizontal carousel inside a LinearLayout. setOfferDiscountdata
 * inflates the layout, wires the click listeners, builds the adapter and fills the list, then
 * starts auto-scrolling. Offers become RecyclerItem entries in offerDiscountList. scrollPos holds
 * the index that auto-scroll and the arrow buttons move to, wrapping at both ends. A Handler
 * reposts one Runnable after each step; the Runnable is removed on detach and posted again on
 * attach. Clicks open an offer dialog or launch LauncherActivity with a navigation identifier
 * taken from AppConfig.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.myaccount.v1.orderhistory.LinearLayoutManagerWithSmoothScroller
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity
import com.galnoto.dorrotro.bx2.product.domain.model.Offers
import com.galnoto.dorrotro.bx2.product.view.specification.OfferListItem
import com.galnoto.dorrotro.bx2.product.view.specification.OfferSpecificationFactory
import com.galnoto.dorrotro.checkout.view.OfferDialogFactory
import com.galnoto.dorrotro.view.utils.ViewFinder

class OfferDiscountView : LinearLayout, View.OnClickListener, EventHandler {
    /**
     * Item list handed to ComponentAdapter; setListItems clears and refills this same instance
     * instead of replacing it.
     */
    val offerDiscountList: MutableList<RecyclerItem> = ArrayList()
    /**
     * Number of built items, shown in textOfferCount after each setListItems call.
     */
    var totalCount = 1
    var offerList: ArrayList<Offers> = ArrayList()
    var horizontalLayoutManagaer: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * Index of the last requested scroll target, kept in 0..size-1 by the arrows and auto-scroll;
     * swiping by hand does not change it, only the position label.
     */
    var scrollPos = 0
    private var handler: Handler? = null
    private var autoScrollRunnable: Runnable? = null
    private var discountAdapter: ComponentAdapter? = null
    /**
     * Delay between auto-scroll steps, passed to postDelayed as milliseconds.
     */
    private var autoScrollDelay = AppConfig.AUTO_SCROLL_DELAY

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Moves the carousel one step forward (wrapping to the start once past the end) and reschedules itself.
    private fun autoScroll(v: OfferDiscountView) {
        // With three items scrollPos goes 0, 1, 2 and then back to 0; an empty list gives a bound
        // of -1, so it falls to the reset branch.
        if (v.scrollPos < v.offerDiscountList.size - 1) {
            v.scrollPos++
            v.findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(v.scrollPos)
        } else {
            v.scrollPos = 0
            v.findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(v.scrollPos)
        }
        // Reposting keeps the chain going until removeCallbacks is called for this Runnable.
        autoScrollRunnable?.let { handler?.postDelayed(it, autoScrollDelay) }
    }

    /**
     * Builds a LauncherActivity intent carrying the offer's identifier under the
     * "navigationIdentifier" extra and starts it from this view's context.
     */
    private fun openOfferNavigation(offers: Offers?) {
        val navigationIdentifier = AppConfig.getNavigationIdentifier(offers)
        val intent = LauncherActivity.createIntent(context)
        intent.putExtra("navigationIdentifier", navigationIdentifier)
        context.startActivity(intent)
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper. Removing the old Runnable
     * first stops two chains from running at once, which would double the scroll rate.
     */
    fun startAutoScroll() {
        if (handler == null) handler = Handler()
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
        autoScrollRunnable = Runnable { autoScroll(this) }
        autoScrollRunnable?.let {
            handler?.postDelayed(
                it,
                autoScrollDelay
            )
        }
    }

    /**
     * Resumes scrolling only if startAutoScroll has already created the Runnable. The remove
     * before the post avoids a second pending copy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoScrollRunnable?.let {
            handler?.removeCallbacks(it)
            handler?.postDelayed(it, autoScrollDelay)
        }
    }

    /**
     * Stops the repost chain so a detached view is no longer scrolled.
     */
    override fun onDetachedFromWindow() {
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Builds a new adapter over offerDiscountList with this view as event handler, so item clicks
     * arrive in onViewClick.
     */
    fun setupAdapter() {
        discountAdapter = ComponentAdapter(offerDiscountList, this, OfferSpecificationFactory())
        findViewById<RecyclerView>(ViewIds.recOfferDisc).adapter = discountAdapter
    }

    fun hideOfferView() {
        findViewById<ConstraintLayout>(ViewIds.constraintParentLayout).visibility = View.GONE
    }

    /**
     * Inflates offer_discount_view into this layout and attaches a horizontal smooth-scrolling
     * layout manager. Both the arrow images and their cards route to onClick.
     */
    fun initViews() {
        inflate(context, R.layout.offer_discount_view, this)
        val pading: Int = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        this.setPadding(pading, pading, pading, pading)
        this.setPaddingRelative(pading, pading, pading, pading)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        horizontalLayoutManagaer =
            LinearLayoutManagerWithSmoothScroller(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recOfferDisc).layoutManager = horizontalLayoutManagaer
        findViewById<LmsTextView>(ViewIds.textOfferDiscViewAll).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgOfferLeft).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.imgOfferRight).setOnClickListener(this)
        findViewById<CardView>(ViewIds.cardViewLeft).setOnClickListener(this)
        findViewById<CardView>(ViewIds.cardViewRight).setOnClickListener(this)
    }

    /**
     * Steps back one item; from index 0 it wraps to the last, for example to 3 with four items.
     */
    fun scrollLeft() {
        if (scrollPos != 0) {
            scrollPos--
            findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(scrollPos)
        } else {
            findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(offerDiscountList.size - 1)
            scrollPos = offerDiscountList.size - 1
        }
    }

    /**
     * Steps forward one item; from the last index it wraps to 0.
     */
    fun scrollRight() {
        if (scrollPos != offerDiscountList.size - 1) {
            scrollPos++
            findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(scrollPos)
        } else {
            findViewById<RecyclerView>(ViewIds.recOfferDisc).smoothScrollToPosition(0)
            scrollPos = 0
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cardViewLeft -> scrollLeft()
            R.id.cardViewRight -> scrollRight()
            R.id.imgOfferLeft -> scrollLeft()
            R.id.imgOfferRight -> scrollRight()
            // Opens the dialog with the whole offer list, its flag set to true and index 0. The
            // cast needs an AppCompatActivity as this view's context.
            R.id.textOfferDiscViewAll -> OfferDialogFactory.newInstance(this, offerList, true, 0).show(
                (context as AppCompatActivity).supportFragmentManager,
                null
            )
            else -> {}
        }
    }

    /**
     * data is the tapped item's index as an Int. The expand icon opens the dialog at that index,
     * and the browse text navigates to offerList at that index.
     */
    override fun onViewClick(viewId: Int, data: Any) {
        if (viewId == R.id.imageExpandOffer) {
            OfferDialogFactory.newInstance(this, offerList, false, data as Int).show(
                (context as AppCompatActivity).supportFragmentManager,
                null
            )
        } else if (viewId == R.id.textBrowsePromotion) {
            openOfferNavigation(offerList[data as Int])
        }
    }

    fun setListItems(offerList: ArrayList<Offers>) {
        offerDiscountList.clear()
        // With a single offer the bottom row is hidden and the divider gets a top margin instead.
        if (offerList.size == 1) {
            findViewById<LinearLayout>(ViewIds.ll_bottomOffer).visibility = View.GONE
            val scrimInsetsView = findViewById<View>(ViewIds.viewLineOffers)
            ViewFinder.setMargins(
                scrimInsetsView,
                R.dimen._0dp,
                R.dimen._16dp,
                R.dimen._0dp,
                R.dimen._0dp
            )
        }
        // Each OfferListItem gets the total count and its own index, taken as the list size before
        // adding; three offers give indices 0, 1 and 2, each with a total of 3.
        if (offerList.isNotEmpty()) {
            for (offer in offerList) {
                offerDiscountList.add(
                    OfferListItem(offer, offerList.size, offerDiscountList.size, context)
                )
            }
            totalCount = offerDiscountList.size
            findViewById<LmsTextView>(ViewIds.textOfferCount).text = totalCount.toString()
            // Reuses the existing adapter and refreshes it with the rebuilt list; a new adapter is
            // made only when none exists yet.
            if (discountAdapter != null) {
                discountAdapter!!.setItems(offerDiscountList)
                discountAdapter!!.notifyDataSetChanged()
            } else setupAdapter()
        } else {
            // An empty list hides the whole parent layout.
            hideOfferView()
        }
    }

    /**
     * Entry point: stores the offers, inflates and wires the views, builds the adapter and fills
     * it, then starts auto-scroll.
     */
    fun setOfferDiscountdata(offerList: ArrayList<Offers>, firstItem: Boolean) {
        this.offerList = offerList
        initViews()
        setupAdapter()
        // Picks the title's semibold typeface for the active theme; other themes keep the layout's
        // font.
        if (DeviceUtils.isPrimaryFigtreeTheme() || DeviceUtils.isSecondaryFigtreeTheme() || DeviceUtils.isAlternateFigtreeTheme()) {
            findViewById<LmsTextView>(
                ViewIds.textOfferDiscTitle
            ).apply { typeface = ResourcesCompat.getFont(context, R.font.figtree_semibold) }
        } else if (DeviceUtils.isInterTheme()) {
            findViewById<LmsTextView>(
                ViewIds.textOfferDiscTitle
            ).apply { typeface = ResourcesCompat.getFont(context, R.font.inter_semibold) }
        }
        // For any entry other than the first, the divider and bottom row are hidden and the parent
        // gets only vertical padding.
        if (!firstItem) {
            findViewById<View>(ViewIds.viewLineOffers).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.ll_bottomOffer).visibility = View.GONE
            val padding = resources.getDimensionPixelSize(R.dimen._16dp)
            findViewById<ConstraintLayout>(ViewIds.constraintParentLayout).setPadding(
                0,
                padding,
                0,
                padding
            )
        }
        // Made visible before setListItems, which hides it again when the list is empty.
        findViewById<ConstraintLayout>(ViewIds.constraintParentLayout).visibility = View.VISIBLE
        setListItems(offerList)
        findViewById<RecyclerView>(ViewIds.recOfferDisc).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                // One-based position shown to the user; zero means no position is available.
                val position: Int = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                // For example, a last fully visible index of 2 shows "3". A result of -1, meaning
                // none, becomes 0 and leaves the label unchanged.
                if (position != 0) findViewById<LmsTextView>(ViewIds.textOfferPos).text =
                    position.toString()
            }
        })
        // The "view all" link is shown only when there is more than one offer.
        if (offerList.size > 1) {
            findViewById<LmsTextView>(ViewIds.textOfferDiscViewAll).visibility = View.VISIBLE
        }
        startAutoScroll()
    }
}
