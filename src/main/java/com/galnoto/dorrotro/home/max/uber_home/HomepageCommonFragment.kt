/*
 * Hosts the home page's scrolling list of components, builds it from pages the presenter supplies,
 * and later swaps single rows for cart, live-order and segment content fetched on demand. The
 * scroll listener drives most of the work: it asks the presenter for further pages, and it fetches
 * rows queued in AppSettings.components once they come within reach of the screen. Fetch results
 * return through onApiResponse, which matches them against AppSettings.pendingComponents and
 * passes them to the on*Updated/onSegmentLoaded callbacks. Those callbacks store the built rows in
 * filledRows so that a later page reload keeps them. Paging progress lives in companion-object
 * flags that every instance shares, and the app bar, the pincode sheets, the login snackbar and
 * the click routing sit alongside the list.
 */
package com.galnoto.dorrotro.home.max.uber_home

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.algolia.data.AlgoliaDataSource
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.home.PincodeBottomSheet
import com.galnoto.dorrotro.bx2.home.PincodePromptSheet
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.bx2.instore.InstoreAndSelfCheckout
import com.galnoto.dorrotro.conifguration.ApplicationPreferences
import com.galnoto.dorrotro.domain.model.CartResponse
import com.galnoto.dorrotro.domain.model.HomeComponent
import com.galnoto.dorrotro.domain.model.OrderResponse
import com.galnoto.dorrotro.domain.model.PotentialPromotionsResponse
import com.galnoto.dorrotro.domain.model.SegmentComponentModel
import com.galnoto.dorrotro.home.ExoPlayerManager
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.view.utils.AnalyticsUtils
import com.moengage.core.internal.utils.i
import kotlin.Triple
import kotlin.Pair

/**
 * Acts as the presenter's HomepageView, as the EventHandler that receives component clicks through
 * onViewClick, and as the ApiResponseListener passed to every GeocodeApi fetch made here.
 */
class HomepageCommonFragment : BaseFragment(), HomepageView, EventHandler,
    AppBarLayout.OnOffsetChangedListener, ApiResponseListener {
    /**
     * The paging flags sit in the companion, so they outlive any single fragment instance, and
     * every instance of the class reads and writes the same values.
     */
    companion object {
        /**
         * Set to true when the list reports a scroll with zero dy. While it stays true, further
         * zero-dy callbacks skip onScrollIdle, until something calls setPageLoading(false).
         */
        private var isPageLoading = false
        /**
         * The first-visible position at the last page request. Starting at -1 lets a first visible
         * row of 0 pass the greater-than test in the scroll listener.
         */
        private var lastScrollPosition = -1
        /**
         * Once true, downward scrolls request no more pages. onStop and resetHome clear it.
         */
        private var isReachedEnd = false
        /**
         * Written by the potentialOrderPromotions branch of onApiResponse. It is true only when
         * some promotion carries non-empty detail items.
         */
        private var hasPromotions = false
        fun isPageLoading(): Boolean {
            return isPageLoading
        }

        fun lastScrollPosition(): Int {
            return lastScrollPosition
        }

        fun hasPromotions(): Boolean {
            return hasPromotions
        }

        fun isReachedEnd(): Boolean {
            return isReachedEnd
        }

        fun setPageLoading(pageLoading: Boolean) {
            Companion.isPageLoading = pageLoading
        }

        fun setScrollPosition(lastScrollPosition: Int) {
            Companion.lastScrollPosition = lastScrollPosition
        }

        fun setHasPromotions(hasPromotions: Boolean) {
            Companion.hasPromotions = hasPromotions
        }

        fun setReachedEnd(reachedEnd: Boolean) {
            Companion.isReachedEnd = reachedEnd
        }
    }
    private lateinit var presenter : HomepagePresenter
    private var adapter: ComponentAdapter? = null
    private var trace : Trace? = null
    private lateinit var applicationPreferences: ApplicationPreferences
    /**
     * Layout-manager state saved on every scroll event and restored after each onHomeItemsLoaded,
     * so swapping in a new adapter keeps the user's place. resetHome clears it.
     */
    private var recyclerState: Parcelable? = null
    private var itemDecoration: ItemSpacingDecoration? = null
    private var deliverText: TextView? = null
    private var locationText: TextView? = null
    private var pincodeSheet: PincodeBottomSheet? = null
    private var savedAddresses: ArrayList<Address> = ArrayList()
    /**
     * Per instance, unlike the companion flags. It limits the guest scroll prompt to one showing
     * per fragment instance.
     */
    private var scrollPromptShown = false
    /**
     * Rows built for a component by the cart, order and segment callbacks, keyed through
     * HomeComponent's equals/hashCode. onHomeItemsLoaded splices these in place of the placeholder
     * row, so filled content survives a reload.
     */
    private val filledRows = HashMap<HomeComponent, List<RecyclerItem>>()

    /** Where the component's row is in the list shown now (-1 when it has none). */
    private fun shownPosition(items: List<RecyclerItem>, component: HomeComponent): Int =
        items.indexOfFirst { it is TitledComponent && it.metadata() === component }

    /**
     * Runs on the view's message queue, after any layout pass already in progress. It removes only
     * the first TitledComponent whose metadata key equals type, and does nothing when none matches
     * or no adapter exists.
     */
    private fun removeComponent(type:String) {
        view?.post {
            val items = adapter?.items ?: return@post
            var position = -1
            for ((index, recyclerItem) in items.withIndex()) {
                if(recyclerItem is TitledComponent && recyclerItem.metadata().key().equals(type)) {
                    position = index
                    break
                }
            }
            if(position == -1) return@post
            items.removeAt(position)
            adapter?.notifyItemRemoved(position)
        }
    }

    /**
     * Looks at the last child fragment of the activity's primary navigation fragment. When this
     * home fragment is on top, it shows the PincodePromptSheet on the activity's fragment manager
     * and records that the prompt was shown. Otherwise it hands the request to the presenter.
     */
    private fun openLocationSheet() {
        val fr = (context as FragmentActivity).supportFragmentManager.primaryNavigationFragment
        val current = fr!!.childFragmentManager.fragments.last()
        if(current is HomepageCommonFragment) {
            PincodePromptSheet().show((context as FragmentActivity).supportFragmentManager, null)
            AppSettings.setPincodePromptShown(true)
        } else {
            presenter.requestLocation()
        }
    }

    /**
     * beginDelayedTransition has to run before the visibility change, because the fade (600 ms,
     * limited to the given view) animates only changes made after it starts within the toolbar's
     * hierarchy.
     */
    private fun animateAndSetVisibility(view:View, visibility:Int) {
        val fade = Fade()
        fade.setDuration(600)
        fade.addTarget(view)
        androidx.transition.TransitionManager.beginDelayedTransition(requireView().findViewById<Toolbar>(ViewIds.tbHome), fade)
        view.visibility = visibility
    }
    /**
     * Clears the cached "uberhomepage" list and both component queues, so rows queued for the
     * previous location are neither fetched nor filled. It then shows the "deliver to" label in
     * place of the location prompt. Any exception is printed and the remaining steps are skipped.
     */
    override fun setPincodeText(savedCity: String) {
        try {
        (AppSettings.namedLists["uberhomepage"] as MutableList<RecyclerItem>?)?.clear()
        AppSettings.components.clear()
        AppSettings.pendingComponents.clear()
        locationText?.visibility = View.GONE
        deliverText?.visibility = View.VISIBLE
        deliverText?.text = context?.getString(R.string.pincode_deliver_to, savedCity)?:""
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

    /**
     * Every scroll callback runs four steps in order: it saves the scroll state, may prompt a
     * guest for a location, fetches queued components near the top of the screen, then either
     * pages forward (dy > 0) or reports idle (dy == 0).
     */
    private fun setupScrollListener(fragment: HomepageCommonFragment) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).addOnScrollListener(object:RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                fragment.recyclerState = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).layoutManager?.onSaveInstanceState()
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // The guest prompt needs pagination enabled, a store id other than "0", a downward
                // move of more than 20 pixels, and no earlier prompt from this instance.
                if (AppConfig.isPaginationEnabled && !AppConstants.storeId.equals("0", ignoreCase = true)) {
                    if (!AppSettings.isLoggedIn && dy > 20 && firstVisibleItem < layoutManager.getItemCount() && !fragment.scrollPromptShown) {
                        fragment.scrollPromptShown = true
                        openLocationSheet()
                    }
                }
                // Checks queue keys "0" through first visible + 5. For example, a first visible
                // row of 3 checks "0".."8". refreshComponent removes each key it handles, so a
                // queued component is fetched at most once while it stays out of the queue.
                for(visibleItem in 0 .. firstVisibleItem + 5) {
                    if(AppSettings.components.containsKey(visibleItem.toString()) && AppSettings.components[visibleItem.toString()] != null) {
                        fragment.refreshComponent(visibleItem)
                    }
                }

                if(dy > 0) {
                    // A page is requested only when the first visible row has moved past the
                    // position of the last request. Example: with lastScrollPosition 4 and first
                    // visible 6, loadNextPage(6, …) runs and 6 is stored. A later first visible of
                    // 5 requests nothing.
                    if(firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition > lastScrollPosition() && !isReachedEnd()) {
                        fragment.presenter.loadNextPage(firstVisibleItemPosition, isReachedEnd)
                        setScrollPosition(firstVisibleItemPosition)
                        // If the list cannot scroll further down right after a request, the end
                        // flag is set and downward scrolls stop requesting pages.
                        val endOfRecycler = !recyclerView.canScrollVertically(1)
                        if(endOfRecycler) {
                            setReachedEnd(true)
                        }
                    }
                }
                // RecyclerView reports dy == 0 for callbacks that are not a user drag, such as
                // after a layout change. The first such callback passes both visible bounds to
                // onScrollIdle, then sets the loading flag that blocks repeats.
                if(dy == 0) {
                    if (!isPageLoading()) {
                        fragment.presenter.onScrollIdle(lastVisibleItemPosition, firstVisibleItem)
                        setPageLoading(true)
                        setScrollPosition(firstVisibleItemPosition)
                    }
                }
            }
        })
    }

    /**
     * Keeps the built rows for later reloads, then on the view's queue replaces the component's
     * current row, found by identity, with the first built row. When the component is no longer
     * shown, only filledRows is updated.
     */
    override fun onOrderUpdated(orderResp: OrderResponse, position: Int, component: HomeComponent) {
        val components = ScreenTracker.buildOrderItems(orderResp, position, component)
        filledRows[component] = components
        view?.post {
            val items = adapter?.items ?: return@post
            val position = shownPosition(items, component)
            if(position == -1) return@post
            items.removeAt(position)
            adapter?.notifyItemRemoved(position)
            items.add(position, components[0])
            adapter?.notifyItemInserted(position)
        }
    }
    override fun onHomeItemsLoaded(items: List<RecyclerItem>) {
        // a page answered after another tab replaced this view is asked for again when the view comes back
        if (!isViewAlive()) return
        // An existing adapter together with a layout manager means a reload. Otherwise this is the
        // first page, and the list still needs its layout manager.
        if(adapter != null && requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).layoutManager != null) {
            // the rows already filled by their answers stay filled
            adapter = ComponentAdapter(items.flatMap { item -> (item as? TitledComponent)?.let { filledRows[it.metadata()] } ?: listOf(item) }, this, ComponentClickListener(this))
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).adapter = adapter
        } else {
            // Without a context this first-load branch sets up nothing. The decoration and restore
            // steps below still run on the view.
            context?.let {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).layoutManager =
                    LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).setHasFixedSize(true)
                adapter = ComponentAdapter(items, this, ComponentClickListener(this))
                requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).adapter = adapter
            }
        }
        // Each call adds a fresh spacing decoration. Removing the previous one first keeps the 8dp
        // margins from stacking on every reload.
        itemDecoration?.let {
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).removeItemDecoration(
                it
            )
        }
        addSpacingDecoration(requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon))
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon).layoutManager?.onRestoreInstanceState(recyclerState)
        // Ends the page-load performance trace started in onCreate. stopTrace clears the trace
        // afterwards, so later loads stop nothing.
        stopTrace()
    }

    fun startPresenter() {
        presenter.start(null)
    }

    /**
     * Replaces the stored decoration reference, which onHomeItemsLoaded removes on the next load
     * before adding another.
     */
    fun addSpacingDecoration(recyclerView: RecyclerView) {
        itemDecoration = ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.margin_8),false,false)
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
    }

    /**
     * Same replacement flow as onOrderUpdated, with rows built from the cart response, which may
     * be null.
     */
    override fun onCartUpdated(cartResp: CartResponse?, position: Int, component: HomeComponent) {
        val components = ScreenTracker.buildCartItems(cartResp, position, component)
        filledRows[component] = components
        view?.post {
            val items = adapter?.items ?: return@post
            val position = shownPosition(items, component)
            if(position == -1) return@post
            items.removeAt(position)
            adapter?.notifyItemRemoved(position)
            items.add(position, components[0])
            adapter?.notifyItemInserted(position)
        }
    }

    /**
     * Dispatches on the response tag. The three component branches walk every pending entry, whose
     * key is its list position as text, and fill each component whose apiName matches. Entries are
     * not removed here, so several matching components all receive the same response. Responses
     * with other tags only hide the progress view.
     */
    override fun onApiResponse(apiResponse: ApiResponse?) {
        hideProgressView()
        val components = AppSettings.pendingComponents
        val pendingComponentIterator = components.entries.iterator()
        if(apiResponse != null && apiResponse.tag.equals("uberHomeCart")) {
            while(pendingComponentIterator.hasNext()) {
                val componentEntry = pendingComponentIterator.next()
                val position = componentEntry.key.toInt()
                val component = componentEntry.value!!
                if(component.apiName().contains("CartAPI")) {
                    if(apiResponse.statusCode == 200 && apiResponse.response != null) {
                        val cart = JsonParser.parse(apiResponse.body, CartResponse::class.java)
                        if(cart != null) {
                            onCartUpdated(cart, position, component)
                        }
                    }
                }
            }
        } else if(apiResponse != null && apiResponse.tag.equals("uberHomeActiveOrder")) {
            while(pendingComponentIterator.hasNext()) {
                val componentEntry = pendingComponentIterator.next()
                val position = componentEntry.key.toInt()
                val component = componentEntry.value!!
                if(component.apiName().contains("LiveOrderStatusAPI")) {
                    if(apiResponse.statusCode == 200 && apiResponse.response != null) {
                        val order = JsonParser.parse(apiResponse.body, OrderResponse::class.java)
                        if(order != null) {
                            onOrderUpdated(order, position, component)
                        }
                    }
                }
            }
        } else if(apiResponse != null && apiResponse.tag.equals("segementComponents")) {
            while(pendingComponentIterator.hasNext()) {
                val componentEntry = pendingComponentIterator.next()
                val position = componentEntry.key.toInt()
                val component = componentEntry.value!!
                // This branch needs the apiName to equal "SegmentBannerAPI" exactly, while the
                // cart and order branches accept any apiName containing their marker.
                if(component.apiName() == "SegmentBannerAPI") {
                    if(apiResponse.statusCode == 200 && apiResponse.response != null) {
                        apiResponse.body?.let { json ->
                            JsonParser.parse(json, SegmentComponentModel::class.java)?.let { segment ->
                                onSegmentLoaded(segment, position, component)
                            }
                        }
                    }
                }
            }
        } else if(apiResponse != null && apiResponse.tag.equals("potentialOrderPromotions")) {
            // The only branch that accepts 201 as well as 200. A successful parse ends in
            // fetchPromotions and a return. Any other status, or a null response or body, falls
            // through to the call below the branch.
            if(apiResponse.statusCode == 200 || apiResponse.statusCode == 201) {
                if(apiResponse.response != null) {
                    apiResponse.body?.let {
                        val promotions = JsonParser.parse(
                            it, PotentialPromotionsResponse::class.java)
                        if(promotions?.promotions() != null) {
                            val promotionsList = promotions.promotions()!!
                            if(promotionsList.size > 0) {
                                // Starts from false and turns true at the first promotion with
                                // non-empty detail items. For example, with three promotions where
                                // only the second has items, the loop stops after the second with
                                // true.
                                setHasPromotions(false)
                                val iterator = promotionsList.iterator()
                                while(iterator.hasNext()) {
                                    val promotionItems = iterator.next().details()?.items()
                                    if(!promotionItems.isNullOrEmpty()) {
                                        setHasPromotions(true)
                                        break
                                    }
                                }
                            } else {
                                setHasPromotions(false)
                            }
                        } else {
                            setHasPromotions(false)
                        }
                        GeocodeApi.fetchPromotions(this)
                        return
                    }
                }
            }
            i.b0(AppController.getInstance(), apiResponse.ErrorMessage)
        }
    }

    /**
     * Expects a component under this position's key. The cart fetch runs for any user, while the
     * live-order and segment fetches run only when the LOGIN preference is true. The key is
     * removed in every case, so a guest's order or segment entry is dropped without a fetch.
     */
    fun refreshComponent(componentPosition: Int) {
        val component = AppSettings.components[componentPosition.toString()]
        if(component!!.apiName().contains("CartAPI")) {
            GeocodeApi.fetchCart(this)
        } else if(component.apiName().contains("LiveOrderStatusAPI")) {
            val applicationPrefs = ApplicationPreferences(AppController.getInstance())
            if(applicationPrefs.getBoolean("LOGIN") == true) {
                GeocodeApi.fetchLiveOrder(this)
            }
        } else if(component.apiName().contains("SegmentBannerAPI")) {
            val applicationPrefs = ApplicationPreferences(AppController.getInstance())
            if (applicationPrefs.getBoolean("LOGIN") == true) {
                GeocodeApi.fetchSegment(this)
            }
        }
        AppSettings.components.remove(componentPosition.toString())
    }
    /**
     * The preference is a nullable Boolean, so an unset LOGIN value names the guest trace.
     */
    fun homepageTraceName(): String {
        val loggedIn = applicationPreferences.getBoolean("LOGIN")
        return if(loggedIn == true) "uber_homepage_login" else "uber_homepage_guest"
    }

    /**
     * Clearing the shared flag keeps updateSnackbarVisibility, which runs on every resume, from
     * showing the snackbar again.
     */
    fun hideSnackbar() {
        requireView().findViewById<RelativeLayout>(ViewIds.rl_snackbar_layout).visibility = View.GONE
        AppConstants.showSnackbar = false
    }

    /**
     * Nulling the trace after stopping it means the calls from onHomeItemsLoaded and onPause stop
     * it at most once.
     */
    override fun stopTrace(){
        trace?.let {
            it.stop()
            trace = null
        }
    }

    /**
     * Logged-in users are never prompted from here.
     */
    override fun onLocationRequired() {
        if(!AppSettings.isLoggedIn) {
            openLocationSheet()
        }
    }

    /**
     * Shows the saved city pincode first. It then keeps the addresses for the pincode sheet and,
     * when no basket pincode is stored yet, adopts the first default address's postal code and id.
     * Any address whose id matches the stored id then overwrites the label with its town and
     * postal code. Example: A (not default) and B (default) with nothing stored results in B's
     * values being saved and shown.
     */
    override fun onAddressesLoaded(savedAddresses: ArrayList<Address>) {
        val getSavedID = applicationPreferences.getString("city_pincode")
        if(!getSavedID.isNullOrEmpty()) {
            try {
                deliverText?.visibility = View.VISIBLE
                locationText?.visibility = View.GONE
                deliverText?.text = context?.getString(R.string.pincode_deliver_to, ApplicationPreferences(AppController.getInstance()).getString(
                        "city_pincode"))?:""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        this.savedAddresses = savedAddresses
        if (savedAddresses.isNotEmpty()) {
            for (address in savedAddresses) {
                val getSavedID = applicationPreferences.getString("basketPincodeChecked")
                if (getSavedID == null || getSavedID.isEmpty()) {
                    if (address.defaultAddress) {
                        applicationPreferences.putString("basketPincodeChecked", address.postalCode)
                        applicationPreferences.putString("savedAddressesID", address.id)
                    }
                }
                if (address.id == applicationPreferences.getString("savedAddressesID")) {
                    try {
                        deliverText?.visibility = View.VISIBLE
                        locationText?.visibility = View.GONE
                        deliverText?.text = context?.getString(R.string.pincode_deliver_to,
                            address.town+ " " + address.postalCode)?:""
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Show the bottom navigation bar again if it was hidden
        val bnvTestLauncher = activity?.findViewById<View>(R.id.bnvLauncher)
        if(bnvTestLauncher != null) {
            if(bnvTestLauncher.visibility == View.GONE) {
                activity?.findViewById<View>(R.id.bnvLauncher)?.visibility = View.VISIBLE
            }
        }
        // Start-up order: hide the loading view, start the presenter with the launching intent's
        // extras, attach the scroll listener, then request the initial data.
        presenter.setLoadingVisible(false)
        presenter.start(NavigationArgs(activity?.intent?.extras))
        setupScrollListener(this)
        presenter.loadInitialData()
        requireView().findViewById<View>(ViewIds.PincodeVH).setOnClickListener{
            showPincodeSheet()
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivSearch).setOnClickListener {
            onViewClick(R.id.nav_user_search,"/textSearch")

        }
        requireView().findViewById<ConstraintLayout>(ViewIds.parentLayoutSearch).setOnClickListener {
            onViewClick(R.id.nav_user_search,"/textSearch")
        }

        requireView().findViewById<AppCompatImageView >(ViewIds.ivHomeNotification).setOnClickListener {
            navigateTo(context, "/NotificationsCenter")
            AnalyticsUtils.trackEvent("Notification", "notification icon clicked")
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivFavourite).setOnClickListener {
            if(AppUtils.isUserLoggedIn()){
                navigateTo(context, "/favorite")
            }else{
                context?.let {
                    // A guest tapping favourites is sent to login with request code 111, and
                    // nothing is navigated on return.
                    startActivityForResult(IntentHelper.getLoginIntent(requireContext()), 111) }
            }
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivBarcode).setOnClickListener {
            AnalyticsUtils.trackScanEvent("Missing Sizes", "Scan Clicked",
                "Search bar")
            activity?.let{
                it.startActivity(Intent(getActivity(), InstoreAndSelfCheckout::class.java))
            }
        }

        requireView().findViewById<AppCompatImageView>(ViewIds.image_item_search).setOnClickListener{
            AnalyticsUtils.trackScanEvent("Missing Sizes", "Scan Clicked",
                "Search bar")
            activity?.let{
                it.startActivity(Intent(getActivity(), InstoreAndSelfCheckout::class.java))
            }
        }

        requireView().findViewById<ImageView>(ViewIds.image_snackbar_dismiss).setOnClickListener {
            onViewClick(R.id.image_snackbar_dismiss,"")
        }

        requireView().findViewById<LmsButton>(ViewIds.tv_snackbar_login).setOnClickListener{
            onViewClick(R.id.tv_snackbar_login,"")
        }
        // Tablets and large screens lose the scan icon in the search item, while the toolbar
        // barcode icon keeps its click handler.
        if (DeviceUtils.isTablet() || DeviceUtils.isLargeScreen()) {
            requireView().findViewById<AppCompatImageView>(ViewIds.image_item_search).visibility = View.GONE
        }
        // With the collapsing toolbar, a collapsed bar shows only the search icon and an expanded
        // bar hides both icons. Intermediate states change nothing. Without it, the explore search
        // item is hidden and the search icon stays visible.
        if(AppConfig.isCollapsingToolbarEnabled) {
            val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.appBar)
            appBarLayout.addOnOffsetChangedListener(this)
            appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangedListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangedListener.State) {
                    when(state) {
                        AppBarStateChangedListener.State.COLLAPSED -> {
                            animateAndSetVisibility(requireView().findViewById(ViewIds.ivBarcode), View.GONE)
                            animateAndSetVisibility(requireView().findViewById(ViewIds.ivSearch), View.VISIBLE)
                        }
                        AppBarStateChangedListener.State.EXPANDED -> {
                            animateAndSetVisibility(requireView().findViewById(ViewIds.ivBarcode), View.GONE)
                            animateAndSetVisibility(requireView().findViewById(ViewIds.ivSearch), View.GONE)
                        }
                        else -> {
                        }
                    }
                }

            })
        } else {
            requireView().findViewById<View>(ViewIds.item_explore_search).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(ViewIds.ivSearch).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onActivityCreated starts it. The preferences must be set
        // before homepageTraceName reads them on the next line.
        presenter = HomepagePresenterImpl(this)
        applicationPreferences = ApplicationPreferences(AppController.getInstance())
        trace = FirebasePerformance.getInstance().newTrace(homepageTraceName())
        trace?.start()
        AlgoliaDataSource()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The label views are cached here for setPincodeText and onAddressesLoaded, which reach
        // them through null-checked calls.
        val view = container?.inflateLayout(R.layout.fragment_homepage_common)
        deliverText = view?.findViewById(R.id.tv_deliverText)
        locationText = view?.findViewById(R.id.tv_LocationText)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        ExoPlayerManager.releaseAll()
    }

    /**
     * Both retry buttons restart the presenter with this fragment's arguments, not with the
     * activity intent's extras used at start-up.
     */
    override fun onDynamicViewCreated(errorView: View, viewType: Int) {
        errorView.findViewById<LmsButton>(ViewIds.noInternetTryAgain)?.setOnClickListener {
            presenter.start(NavigationArgs(arguments))
        }
        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)?.text = AppController.getInstance().getString(R.string.try_again)
        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)?.setOnClickListener {
            presenter.start(NavigationArgs(arguments))
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
    }

    /**
     * Stopping the trace here means a load that finishes after the user leaves is not timed.
     */
    override fun onPause() {
        super.onPause()
        ExoPlayerManager.pauseAll()
        stopTrace()
        AppSettings.setInBackground(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
        updateSnackbarVisibility()
    }

    /**
     * Clearing the end flag lets paging resume after the user returns. lastScrollPosition keeps
     * its value, so paging resumes only past the row of the last request.
     */
    override fun onStop() {
        super.onStop()
        ExoPlayerManager.stopAll()
        isReachedEnd = false
    }

    /**
     * The type of data depends on the click id: a map with "title" and "cta", a route string, a
     * Triple whose third element is an order id, or a Pair for recent-search tabs.
     */
    override fun onViewClick(id: Int, data: Any) {
        when (id) {
            R.id.nav_tile_item_click -> {
                if (data is Map<*, *>) {
                    val bundle = Bundle()
                    bundle.putString(AppConstants.titleKey, (data as Map<String, Any>)["title"] as String)
                    navigateTo(requireContext(), (data as Map<String, Any>)["cta"] as String, bundle)
                }
            }
            R.id.nav_find_stores, R.id.nav_home_item_click, R.id.nav_product_item_click-> {
                if(data is String) {
                    navigateTo(requireContext(), data)
                }
            }
            // Switches launcher tabs by running the bottom navigation menu action, not by
            // navigating directly.
            R.id.nav_view_basket -> {
                requireActivity().findViewById<View>(R.id.bnvLauncher)
                    .findViewById<BottomNavigationView>(ViewIds.bnvLauncher)
                    .menu
                    .performIdentifierAction(R.id.navigation_basket_dest,0)
            }
            R.id.cl_pincodeView, R.id.AddressCardsHori -> {
                presenter.onAddressSelected(data.toString())
            }
            R.id.nav_track_order -> {
                val orderId = (data as Triple<*, *, *>).third.toString()
                val intent = Intent(AppController.getInstance(), MyAccountActivity::class.java)
                intent.putExtra("activity", "/orderID#")
                intent.putExtra("orderid", orderId)
                intent.putExtra("from", "UberHome")
                startActivity(intent)
            }
            R.id.nav_social_media_click -> {
                IntentHelper.openSocialMedia(data as String, requireContext())
            }
            R.id.nav_sale_completed -> {
                removeComponent(data as String)
            }
            R.id.nav_user_voice_search, R.id.nav_user_search -> {
                if(data is String) {
                    AppSettings.setSource("Homepage")
                    navigateTo(requireContext(), data)
                }
            }
            // The snackbar's own button passes an empty tag, so only that path logs the sign-in
            // click. The tag then selects the request code in openSignIn.
            R.id.tv_snackbar_login -> {
                if((data as String).isEmpty()) {
                    AnalyticsUtils.trackLoginEvent("loginModule", "signInclick", 999)
                }
                openSignIn(data)
            }
            R.id.image_snackbar_dismiss -> {
                AnalyticsUtils.trackLoginEvent("loginModule", "close", 999)
                hideSnackbar()
            }
            R.id.segmentationBanner -> {
                navigateTo(requireContext(), data as String)
            }
            R.id.nav_view_all -> {
                requireActivity().findViewById<View>(R.id.bnvLauncher)
                    .findViewById<BottomNavigationView>(ViewIds.bnvLauncher)
                    .menu
                    .performIdentifierAction(R.id.navigation_explore_dest,0)
            }
            R.id.nav_view_all_orders -> {
                val intent = Intent(AppController.getInstance(), MyAccountActivity::class.java)
                intent.putExtra("activity", data.toString())
                intent.putExtra("from", "UberHome")
                startActivity(intent)
            }
            R.id.tvDepartmentTabTitle -> {
                val dataPair = data as Pair<*, *>
                // Only recent-search tabs with a non-empty term navigate, building the search
                // route by appending the term after "/search?q=".
                if (dataPair.first!! == "RecentSearch") {
                    if (!TextUtils.isEmpty(dataPair.second as String)) {
                        val bundle = Bundle()
                        navigateTo(requireContext(), "/search?q=" + dataPair.second!! as String, bundle)
                    }
                }
            }
        }
    }

    /**
     * Unlike the cart and order callbacks, this one checks that rows were built. When exactly two
     * rows come back, the second goes directly below the first, so the segment grows by one
     * position.
     */
    override fun onSegmentLoaded(segmentResp: SegmentComponentModel, position: Int, component: HomeComponent) {
        val components = ScreenTracker.buildSegmentItems(segmentResp, context)
        filledRows[component] = components
        view?.post {
            val items = adapter?.items ?: return@post
            val position = shownPosition(items, component)
            if(components.size > 0 && position != -1) {
                items.removeAt(position)
                adapter?.notifyItemRemoved(position)
                items.add(position, components[0])
                adapter?.notifyItemInserted(position)
                if(components.isNotEmpty() && components.size == 2 && components[1] != null) {
                    items.add(position + 1, components[1])
                    adapter?.notifyItemInserted(position + 1)
                }
            }
        }
    }

    /**
     * Refresh requests reach only a sheet that exists, has a live view and is visible. Otherwise
     * they are dropped.
     */
    override fun refreshPincodeSheet() {
        if(pincodeSheet != null && pincodeSheet!!.isViewAlive() && pincodeSheet!!.isVisible) {
            pincodeSheet!!.refresh()
        }
    }

    /**
     * The snackbar shows only when LOGIN is not true, which includes unset, and the shared
     * showSnackbar flag is set.
     */
    override fun updateSnackbarVisibility() {
        if ((ApplicationPreferences(activity).getBoolean("LOGIN") != true) && AppConstants.showSnackbar == true) {
            requireView().findViewById<RelativeLayout>(ViewIds.rl_snackbar_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(ViewIds.rl_snackbar_layout).visibility = View.GONE
        }
    }

    override fun showSheetError(message: String) {
        if(pincodeSheet != null && pincodeSheet!!.isViewAlive() && pincodeSheet!!.isVisible) {
            pincodeSheet!!.showError(message)
        }
    }

    /**
     * Creates a new sheet on every tap with the current saved addresses. Storing it makes it the
     * target of refreshPincodeSheet and showSheetError.
     */
    fun showPincodeSheet() {
        pincodeSheet = PincodeBottomSheet.newInstance(this, "Homepage", savedAddresses)
        if(pincodeSheet != null && !pincodeSheet!!.isVisible) {
            pincodeSheet!!.show(childFragmentManager, null)
        }
    }

    fun openSignIn(fromTag : String) {
        val intent = context?.let { IntentHelper.getLoginIntent(it) }
        intent?.putExtra("fragmentToShow","signin_Signup")
        // "bottomsheet" in any letter case gives request code 401. Every other tag gives 101.
        val REQUEST_CODE = if(fromTag.equals("bottomsheet", ignoreCase = true)) 401 else 101
        startActivityForResult(intent, REQUEST_CODE)
    }

    /** Brings the list back to its first row, with the app bar expanded (the launcher's home tab tapped again). */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(ViewIds.recyclerViewHomeCommon)?.scrollToPosition(0)
        view?.findViewById<AppBarLayout>(ViewIds.appBar)?.setExpanded(true)
    }

    /** Loads the home page again from its first page. */
    fun resetHome() {
        // Setting -1 lets the first row again count as past the last request, and clearing the end
        // flag reopens paging. With the saved state cleared, the reload is not scrolled back to
        // the old place.
        setScrollPosition(-1)
        setReachedEnd(false)
        recyclerState = null
        presenter.start(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
