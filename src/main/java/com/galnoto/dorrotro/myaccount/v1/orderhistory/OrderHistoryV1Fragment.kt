/*
 * Shows the signed-in user's order history in two RecyclerViews, online and in-store, with only
 * the list matching the global in-store flag in AppSettings.AnalyticsTracker visible. onCreate
 * sets that flag from source, onViewCreated adds spacing and starts the presenter, and
 * onOrdersUpdated installs a fresh adapter on the active list and hides the other one. The tab row
 * appears, and its tabs become clickable, only after onStoreOrderExists gets a successful reply; a
 * tab click flips the flag, restyles the tabs and refetches. Card clicks open an order detail
 * screen or a claim dialog, and pagination and claim clicks go to the presenter.
 */
package com.galnoto.dorrotro.myaccount.v1.orderhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class OrderHistoryV1Fragment : BaseFragment(), VariantItem, EventHandler,
    View.OnClickListener, ApiResponseListener {

    /**
     * Holds the order behind the last card that opened the detail screen, so the refreshRequest
     * result can clear its claim eligibility.
     */
    private var currentOrder = MyAccountAdapter()

    private var myAccountContract: AccountContract? = null
    /**
     * Sent as the label of the card-click analytics event.
     */
    private var analyticsIndex = 0
    lateinit var filterButton: ImageView

    lateinit var scroller: NestedScrollView
    private var filterDialog: SpecificationClickListener? = null
    private var claimDialog: MyAccountPresenterImpl? = null

    /**
     * Built at field initialisation with this fragment as its view, so it exists before any
     * lifecycle callback uses it.
     */
    val presenter = VariantsPresenter(this, SddPresenterImpl())
    /**
     * Error type 4 shows the empty-order layout; every other type uses the base layout.
     */
    override fun getErrorLayout(errorType: Int): Int {
        return when (errorType) {
            4 -> R.layout.empty_order_list
            else -> super.getErrorLayout(errorType)
        }
    }

    /**
     * Set by newInstance before the fragment is attached and read once in onCreate.
     */
    var source: String = ""

    /**
     * Acts only on a reply tagged storeOrderExists with status 200 and a true success field; in
     * every other case the tab row keeps its layout state and the tabs get no listeners. Calls
     * requireView, so the reply has to arrive while the view exists.
     */
    override fun onStoreOrderExists(response: ApiResponse?) {
        if(response != null && response.tag.equals("storeOrderExists")){
            if ((response.statusCode == 200) && response.body.path("success").asBoolean()) {
                val container = requireView()
                container.findViewById<LinearLayout>(ViewIds.llswith_orders).visibility=View.VISIBLE
                container.findViewById<LmsTextView>(ViewIds.online_orders).setOnClickListener(this)
                container.findViewById<LmsTextView>(ViewIds.instore_orders).setOnClickListener(this)

            }
        }
    }



    companion object {
        /**
         * A null source leaves source empty, which onCreate treats as online mode.
         */
        fun newInstance(source: String?): OrderHistoryV1Fragment {
            val fragment = OrderHistoryV1Fragment()
            if (source != null) {
                fragment.source = source
            }
            return fragment
        }
    }

    /**
     * swapAdapter with true removes and recycles the old rows, and invalidating the decorations
     * makes the spacing apply to the new rows. The list for the other mode is hidden so that only
     * one shows. The page then scrolls to the top so each new page or tab starts at its first
     * order.
     */
    override fun onOrdersUpdated(list: MutableList<RecyclerItem>, index: Int) {
        val container = requireView()
        if (AppSettings.AnalyticsTracker.isInstoreMode()) {
            val rv = container.findViewById<RecyclerView>(ViewIds.orderListInstore)
            rv.swapAdapter(ComponentAdapter(list, this, VariantsContract()), true)
            rv.invalidateItemDecorations()
            rv.visibility = View.VISIBLE
            container.findViewById<RecyclerView>(ViewIds.orderList).visibility = View.GONE
        } else {
            val rv = container.findViewById<RecyclerView>(ViewIds.orderList)
            rv.swapAdapter(ComponentAdapter(list, this, VariantsContract()), true)
            rv.invalidateItemDecorations()
            rv.visibility = View.VISIBLE
            container.findViewById<RecyclerView>(ViewIds.orderListInstore).visibility = View.GONE
        }
        refreshAdapter()
        scroller.scrollTo(0, 0)
    }

    /**
     * The active tab is shown bold on white, and the inactive tab regular on off_white; the active
     * tab is chosen by the in-store flag.
     */
    fun updateTabs() {
        val container = requireView()
        if (AppSettings.AnalyticsTracker.isInstoreMode()) {
            container.findViewById<LmsTextView>(ViewIds.instore_orders).typeface = ResourcesCompat.getFont(requireContext(), R.font.figtree_bold)
            container.findViewById<LmsTextView>(ViewIds.online_orders).typeface = ResourcesCompat.getFont(requireContext(), R.font.figtree_regular)
            container.findViewById<LmsTextView>(ViewIds.online_orders).setBackgroundColor(requireContext().resources.getColor(R.color.off_white))
            container.findViewById<LmsTextView>(ViewIds.instore_orders).setBackgroundColor(requireContext().resources.getColor(R.color.white))
        } else {
            container.findViewById<LmsTextView>(ViewIds.instore_orders).typeface = ResourcesCompat.getFont(requireContext(), R.font.figtree_regular)
            container.findViewById<LmsTextView>(ViewIds.online_orders).typeface = ResourcesCompat.getFont(requireContext(), R.font.figtree_bold)
            container.findViewById<LmsTextView>(ViewIds.online_orders).setBackgroundColor(requireContext().resources.getColor(R.color.white))
            container.findViewById<LmsTextView>(ViewIds.instore_orders).setBackgroundColor(requireContext().resources.getColor(R.color.off_white))
        }
    }


    /**
     * Notifies only the list for the current mode. It does nothing when the view is gone or that
     * list has no adapter yet.
     */
    override fun refreshAdapter() {
        if (AppSettings.AnalyticsTracker.isInstoreMode()) {
            if (isViewAlive()) {
                view?.findViewById<RecyclerView>(ViewIds.orderListInstore)?.adapter?.notifyDataSetChanged()
            }
        } else {
            if (isViewAlive()) {
                view?.findViewById<RecyclerView>(ViewIds.orderList)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called from the tab clicks after the mode flag and the tab styling have changed.
     */
    override fun loadOrders() {
        presenter.fetchOrders()
    }

    /**
     * The cast throws if the host activity does not implement AccountContract.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        myAccountContract = activity as AccountContract?
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Pops the parent manager's back stack when it has entries and otherwise uses the base
     * handling; the returned value comes from the base implementation in both cases.
     */
    override fun onBackPressed(): Boolean {
        if (parentFragmentManager.getBackStackEntryCount() > 0) {
            parentFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
        return super.onBackPressed()
    }

    /**
     * Opening the filter dialog is skipped when there is no fragment manager. A tab click sets the
     * global mode, restyles the tabs and reloads; only the in-store tab also tracks a screen view.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ordersFilterBtn -> {
                filterDialog = SpecificationClickListener.create(this)
                fragmentManager?.let { filterDialog!!.show(it, null) }
            }
            R.id.online_orders -> {
                AppSettings.AnalyticsTracker.setInstoreMode(false)
                updateTabs()
                loadOrders()
            }
            R.id.instore_orders -> {
                AppSettings.AnalyticsTracker.setInstoreMode(true)
                updateTabs()
                loadOrders()
                AnalyticsUtils.trackScreen("Self Checkout Order Listing")
            }
        }
    }

    /**
     * Every new instance resets the global in-store flag. For example,
     * newInstance("ThankYouPageNew") starts in in-store mode, while newInstance(null) has an empty
     * source and starts online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (source.equals("ThankYouPageNew")) {
            AppSettings.AnalyticsTracker.setInstoreMode(true)
        } else {
            AppSettings.AnalyticsTracker.setInstoreMode(false)
        }
    }

    /**
     * Hides the items at positions 0 and 5, so the menu must hold at least six items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = activity
        if (activity is AccountContract) {
            val title = AppController.getInstance().getString(R.string.orderhistory)
            activity.configureActionBar(title)
        }
        menu.getItem(0)?.isVisible = false
        menu.getItem(5)?.isVisible = false
    }

    /**
     * Caches scroller and filterButton, which are lateinit; they must be set here before
     * onViewCreated or onOrdersUpdated use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_order_history_v1, container, false)
        scroller = rootView.findViewById(R.id.item_txt_AllOrders_Layout)
        filterButton = rootView.findViewById(R.id.ordersFilterBtn)
        filterButton.setOnClickListener(this)
        myAccountContract?.configureActionBar(getString(R.string.orderhistory))
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConstants.orderHistoryState = 1
    }

    /**
     * Wires the buttons of the empty, API-error and no-internet layouts as they are created. The
     * empty layout's button goes to the in-store screen in in-store mode and to home otherwise.
     * The API-error button always goes home, and the no-internet button asks the presenter to
     * retry.
     */
    override fun onDynamicViewCreated(view: View, viewType: Int) {
        when (view.id) {

            R.id.emptyOrdersLL -> {
                view.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)
                    .setOnClickListener {
                        val activity = activity
                        if (activity is AccountContract) {
                            if (AppSettings.AnalyticsTracker.isInstoreMode()) {
                                (activity as? AccountContract)?.openInstore()
                            } else {
                                activity.openHome()
                            }
                        }
                    }
            }
            R.id.errorApi -> {
                view.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)
                    .setOnClickListener {
                        val activity = activity
                        if (activity is AccountContract) {
                            activity.openHome()
                        }
                    }
            }
            R.id.errorNoInternet -> {
                view.findViewById<LmsButton>(ViewIds.noInternetTryAgain).setOnClickListener { presenter.onRetry() }
            }

        }
    }

    /**
     * Re-notifies the active list so rows reflect changes made while the fragment was paused, such
     * as on the detail screen.
     */
    override fun onResume() {
        super.onResume()
        refreshAdapter()
    }


    /**
     * For a grouped card, position is the parent index and comboPosition is the child index; for a
     * standalone card, childPosition becomes position and comboPosition stays -1. For example,
     * parent 2 and child 1 give position 2 and comboPosition 1, while parent -1 and child 3 give
     * position 3 and comboPosition -1. An order that is Pending Confirmation with status
     * ON_VALIDATION opens the claim dialog instead of the detail screen.
     */
    override fun onViewClick(id: Int, data: Any) {
        var parentPosition: Int
        var childPosition = -1
        when (data) {
            is OrderCardData -> {
                if (data.parentPosition() != -1) {
                    parentPosition = data.parentPosition()
                    childPosition = data.childPosition()
                } else {
                    parentPosition = data.childPosition()
                }
                val params: HashMap<String, Any?> = HashMap()
                params["value"] = data.order().orderId()
                params["status"] = data.order().status()
                AnalyticsUtils.trackEvent("My Account", "Order History", "Order Card Clicked", analyticsIndex.toString())
                if (data.order().statusMessage().equals("Pending Confirmation") && data.order().status().equals("ON_VALIDATION")) {
                    claimDialog = MyAccountPresenterImpl.create(this, data)
                    fragmentManager?.let { claimDialog!!.show(it, null) }
                } else {
                    currentOrder = data.order()
                    val context = context
                    context?.let {
                        val intent = MyAccountActivity.IntentBuilder.createIntent("/orderID#", it)
                        intent.putExtra("orderid", data.order().orderId())
                        intent.putExtra("position", parentPosition)
                        intent.putExtra("comboPosition", childPosition)
                        it.startActivity(intent)
                    }
                }
            }
        }
        // The page-number, previous and next controls all pass the clicked data's text to the same
        // presenter call.
        if (id == R.id.tv_PageNumber) {
            presenter.onPaginationClick(data.toString())
        }
        if (id == R.id.order_history_previous_btn) {
            presenter.onPaginationClick(data.toString())
        }
        if (id == R.id.order_history_next_btn) {
            presenter.onPaginationClick(data.toString())
        }
        if (id == R.id.btn_claim_now) {
            presenter.onClaimClicked(data.toString())
        }
        if (id == R.id.navigate_mycredit) {
            val i: Intent = LauncherActivity.NavigationIntentFactory.createIntent(requireContext())
            i.putExtra("navigationIdentifier", "/myCredit")
            requireContext().startActivity(i)
        }
        // Runs after every click, whatever the id or the data type.
        refreshAdapter()

    }

    /**
     * Spacing is the margin_16 dimension truncated to pixels, with half of it as the small gap.
     * For example, 16dp at density 2 gives 32 and 16 pixels. Each list gets its decoration once
     * per view; onOrdersUpdated only invalidates it, so adding it again would double the gaps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = requireView()
        val spacingBig = (resources.getDimension(R.dimen.margin_16)).toInt()
        val spacingSmall = spacingBig / 2
        var rv = container.findViewById<RecyclerView>(ViewIds.orderList)
        rv.addItemDecoration(ItemSpacingDecoration(spacingBig, spacingSmall))
        rv = container.findViewById(ViewIds.orderListInstore)
        rv.addItemDecoration(ItemSpacingDecoration(spacingBig, spacingSmall))
        if (AppConfig.geocodeEnabled) {
            GeocodeApi.register(this)
        }

        val args = NavigationArgs()
        presenter.start(args)
        updateTabs()
        rv = container.findViewById(ViewIds.orderList)
        // Nested scrolling is turned off on both lists so the enclosing NestedScrollView does all
        // the scrolling, which scrollTo in onOrdersUpdated relies on.
        ViewCompat.setNestedScrollingEnabled(rv, false)
        rv = container.findViewById(ViewIds.orderListInstore)
        ViewCompat.setNestedScrollingEnabled(rv, false)

        AnalyticsUtils.trackScreen("Order History")
        AnalyticsUtils.trackPage("My Account", "Order History")

        // Scrolling down switches to the small filter icon, and only a return to the very top
        // restores the full icon; scrolling up part of the way keeps the small icon.
        scroller.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    filterButton.setImageDrawable(resources.getDrawable(R.drawable.ic_filters_small))
                }
                if (scrollY == 0) {
                    filterButton.setImageDrawable(resources.getDrawable(R.drawable.ic_filters_full))
                }
            }
        )
        refreshAdapter()
        filterButton.setOnClickListener(this)
        // The listener is tied to viewLifecycleOwner, so it is removed with the view. A missing
        // shouldRefresh key reads as false and changes nothing. A true value clears
        // eligibleToClaim on the last opened order's detail so its claim option goes away on
        // redraw.
        parentFragmentManager.setFragmentResultListener("refreshRequest", viewLifecycleOwner) { requestKey, result ->
            val shouldRefresh = result.getBoolean("shouldRefresh")
            if (shouldRefresh) {
                if (currentOrder?.detail() != null) {
                    currentOrder?.detail()?.eligibleToClaim = false
                    refreshAdapter()
                }
            }
        }
    }

    /**
     * Adds nothing to the base behaviour; the result listener is removed along with the view's
     * lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
