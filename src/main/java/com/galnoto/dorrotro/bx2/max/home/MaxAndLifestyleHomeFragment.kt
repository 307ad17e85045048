/*
 * Shows a department home screen made of a horizontal department tab strip, a vertical list of
 * second-level sections and a main component list, driven by a HomePresenter created in onCreate
 * and started in onActivityCreated. The presenter pushes content back through the HomeView
 * callbacks. Taps inside the lists arrive in onViewClick, and toolbar icon taps arrive in onClick.
 * Scroll position and app bar state are kept per tab as one JSON string under "scrollData" in
 * ApplicationPreferences. That string is written by saveScrollState before handling any list tap
 * and read back in showHomeComponents. Paging flags for the main list live in the companion
 * object, so every instance of this fragment shares them.
 */
package com.galnoto.dorrotro.bx2.max.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galnoto.dorrotro.algolia.data.AlgoliaDataSource
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.myaccount.v1.orderhistory.LinearLayoutManagerWithSmoothScroller
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.home.HomeSectionItem
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.conifguration.ApplicationPreferences
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.view.utils.AnalyticsTracker
import com.galnoto.dorrotro.view.utils.AnalyticsUtils
import org.json.JSONException
import org.json.JSONObject

class MaxAndLifestyleHomeFragment : BaseFragment(), HomeView, EventHandler, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    /**
     * Written by onOffsetChanged and saved per tab as "appbarOffset", then passed to
     * AppBarLayout.setExpanded when the tab's content is shown again.
     */
    private var appBarExpanded: Boolean = true

    private lateinit var presenter: HomePresenter
    private var homeAdapter: ComponentAdapter? = null
    private var tabAdapter: ComponentAdapter? = null
    private var sectionAdapter: ComponentAdapter? = null
    /**
     * Index of the selected department tab, and also the key, as its decimal string, under which
     * that tab's scroll data is stored.
     */
    private var selectedItem: Int = 0
    private var pageTrace: Trace? = null

    private lateinit var applicationPreferences: ApplicationPreferences
    lateinit var toolbar: Toolbar
    lateinit var ivSearch: AppCompatImageView
    lateinit var ivFavourite: AppCompatImageView
    lateinit var ivBasket: AppCompatImageView
    lateinit var badgeCounter: LatoBoldTextView
    lateinit var recyclerViewHome: androidx.recyclerview.widget.RecyclerView
    private var deptName: String? = null

    init {
        ApplicationPreferences(AppController.getInstance())
    }

    /**
     * Looks for the first HomeSectionItem whose data id matches and does nothing when none is
     * found. Both the removal and notifyItemRemoved are posted to the view's queue, so the list
     * change and the adapter notification run together on the UI thread after the current pass.
     */
    private fun removeComponentById(id: String) {
        homeAdapter?.getItems()?.let { homeViewComponents ->
            val index = homeViewComponents.indexOfFirst { item ->
                item is HomeSectionItem && item.data.id == id
            }
            if (index != -1) {
                view?.post {
                    homeViewComponents.removeAt(index)
                    homeAdapter?.notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * Acts only once AppConfig reports the app ready. PREF_FROM_SHOW_NOTIFY is consumed here after
     * a single snackbar update, which pairs with onResume skipping that update while the flag is
     * set.
     */
    override fun refreshHomeContent() {
        if (AppConfig.isAppReady()) {
            refreshPage()
            if (AppConstants.PREF_FROM_SHOW_NOTIFY) {
                updateSnackbarVisibility()
                AppConstants.PREF_FROM_SHOW_NOTIFY = false
            }
        }
    }

    @Throws(JSONException::class)
    fun getTabScrollData(key: String): JSONObject {
        // Parses a fresh copy from preferences and returns the entry for selectedItem, or an empty
        // object when that tab has nothing saved. Edits to the result reach storage only when
        // saveScrollState puts it back.
        val parentObject = getScrollData()
        return if (parentObject.has(selectedItem.toString()))
            parentObject.getJSONObject(selectedItem.toString())
        else JSONObject()
    }

    fun getScrollData(): JSONObject {
        val scrollJsonString = applicationPreferences.getString("scrollData")
        // An empty stored string becomes "{}", so the first run yields an empty object. A
        // non-empty string that is not valid JSON makes the JSONObject constructor throw
        // JSONException.
        return JSONObject(scrollJsonString.ifEmpty { "{}" })
    }

    fun hideSnackbar() {
        requireView().findViewById<View>(R.id.custom_snackbar).visibility = View.GONE
        // Clearing this flag keeps updateSnackbarVisibility hiding the snackbar on later resumes.
        AppConstants.PREF_IS_SNACKBAR_SHOW = false
        AnalyticsTracker.showMessage(requireActivity().getString(R.string.snackbar_dismiss))
    }

    fun openAccountSettings() {
        startActivityForResult(MyAccountActivity.createIntent("AccountSettingActivity", requireContext()), 301)
        AnalyticsTracker.showMessage(requireActivity().getString(R.string.snacbar_link))
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses. An
        // offset of -50 counts as expanded, while -80 or -120 counts as collapsed.
        appBarExpanded = verticalOffset > -80
    }

    /**
     * Merges this tab's entry into the stored object. For example, 640 px scrolled on tab 2 with
     * the bar collapsed stores {"2":{"verticalOffset":640,"appbarOffset":false}} beside the other
     * tabs' entries.
     */
    fun saveScrollState() {
        if (!isViewAlive() || recyclerViewHome == null) return
        val scrollDataJson = getScrollData()
        val tabScrollJson = getTabScrollData(selectedItem.toString())
        tabScrollJson.put("verticalOffset", recyclerViewHome.computeVerticalScrollOffset())
        tabScrollJson.put("appbarOffset", appBarExpanded)

        scrollDataJson.put(selectedItem.toString(), tabScrollJson)

        applicationPreferences.putString("scrollData", scrollDataJson.toString())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = activity?.intent?.extras
        // Starts the presenter with the host activity's intent extras. The retry buttons in
        // onDynamicViewCreated restart it with the fragment arguments instead.
        presenter.start(NavigationArgs(args))
        recyclerViewHome.isNestedScrollingEnabled = false

        recyclerViewHome.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // A scroll callback with dy == 0 reports the visible range once. Because
                // initialScrollDone lives in the companion object, later instances in the same
                // process skip this report.
                if (dy == 0 && !initialScrollDone) {
                    presenter.onScrollStopped(firstVisibleItem, lastVisibleItem)
                    initialScrollDone = true
                }

                // Load-more fires only on a downward scroll with a valid last position that
                // differs from the stored one, while loadingMore is false. For example, when the
                // last visible item moves from 5 to 6, onLoadMore(6, false) is called and 6 is
                // stored. Once the list can no longer scroll down, loadingMore becomes true and
                // blocks further calls.
                if (dy > 0 && lastVisibleItem != RecyclerView.NO_POSITION) {
                    if (lastVisibleItem != MaxAndLifestyleHomeFragment.lastVisibleItem && !loadingMore) {
                        presenter.onLoadMore(lastVisibleItem, loadingMore)
                        MaxAndLifestyleHomeFragment.lastVisibleItem = lastVisibleItem
                        if (!recyclerView.canScrollVertically(1)) {
                            // Reached the bottom of the list
                            loadingMore = true
                        }
                    }
                }
            }
        })


    }

    override fun onClick(view: View?) {
        val bundle = Bundle()
        // The favourite icon sends a logged-out user to login with "/favorite" as the follow-up
        // destination, and sends a logged-in user to favourites for a result. The basket icon
        // opens the basket screen, and the search icon tracks the page and opens "/textSearch".
        when (view?.id) {
            R.id.ivFavourite -> {
                if (!AppUtils.isUserLoggedIn()) {
                    val intent = IntentHelper.getLoginIntent(requireActivity())
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("navigationIdentifier", "/favorite")
                    startActivity(intent)
                } else if (context != null) {
                    startActivityForResult(IntentHelper.getFavouritesIntent(requireActivity()), 111)
                }
            }

            R.id.ivBasket -> {
                startActivity(Intent(activity, BasketAddressPaymentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }

            R.id.ivSearch -> {
                AppSettings.AnalyticsTracker.trackPage("ProductListPage")
                navigateTo(context, "/textSearch", bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and preferences are created here so they exist before onActivityCreated
        // starts the presenter and before any view callback reads scroll data.
        presenter = HomePresenterImpl(this)
        applicationPreferences = ApplicationPreferences(AppController.getInstance())
        // This trace is stopped and cleared after the first content render in showHomeComponents.
        pageTrace = FirebasePerformance.getInstance().newTrace("department_page")
        pageTrace?.start()
        AnalyticsUtils.trackScreen("Homepage")
        AlgoliaDataSource()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when container is null, in which case the fragment gets no view.
        return container?.inflateLayout(R.layout.fragment_max_home)
    }

    /**
     * Both error-view buttons restart the presenter with the fragment arguments, and the API error
     * button is relabelled with the try-again string.
     */
    override fun onDynamicViewCreated(errorView: View, resourceId: Int) {
        errorView.findViewById<LmsButton>(R.id.noInternetTryAgain)?.setOnClickListener {
            presenter.start(NavigationArgs(arguments))
        }
        errorView.findViewById<LmsButton>(R.id.apiErrorTakeMeHome)?.apply {
            text = AppController.getInstance().getString(R.string.try_again)

        }
        errorView.findViewById<LmsButton>(R.id.apiErrorTakeMeHome)?.setOnClickListener {
            presenter.start(NavigationArgs(arguments))
        }
    }

    override fun onPause() {
        super.onPause()
        pageTrace?.let {
            pageTrace = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter refreshes on every resume. The snackbar is updated here unless the
        // notification flag is set, in which case refreshHomeContent handles it.
        presenter.refresh()
        if (!AppConstants.PREF_FROM_SHOW_NOTIFY) {
            updateSnackbarVisibility()
        }
    }

    override fun onStart() {
        super.onStart()
        // Because && binds tighter than ||, the badge is shown when a user id exists, or when the
        // user is not logged in but a user name exists. In that case it is hidden only when the
        // count string is "0".
        if (!AppUtils.isUserLoggedIn() && !TextUtils.isEmpty(AppUtils.getUserName()) || !TextUtils.isEmpty(AppUtils.getUserId())) {
            if (AppConstants.PREF_BADGE_COUNT == "0") {
                badgeCounter.visibility = View.GONE
            } else {
                badgeCounter.visibility = View.VISIBLE
                badgeCounter.text = AppConstants.PREF_BADGE_COUNT
            }
        } else {
            badgeCounter.visibility = View.GONE
        }
    }

    override fun onViewClick(viewId: Int, data: Any) {
        // Saving first means every tap records the current tab's position, including taps that do
        // not navigate.
        saveScrollState()
        when (viewId) {
            R.id.nav_user_search,
            R.id.nav_user_voice_search -> {
                if (data is String) {
                    AppSettings.AnalyticsTracker.trackPage("Homepage")
                    navigateTo(requireContext(), data)
                }
            }

            R.id.nav_tile_item_click -> {
                if (data is Map<*, *>) {
                    val bundle = Bundle()
                    // Expects a map with String values under "title" and "cta". A missing or
                    // non-String value makes the cast throw.
                    bundle.putString(AppConstants.PREF_TITLE, data["title"] as String)
                    navigateTo(requireContext(), data["cta"] as String, bundle)
                }
            }

            R.id.nav_home_item_click, R.id.nav_product_item_click -> {
                if (data is String)
                    navigateTo(requireContext(), data)
            }

            R.id.nav_find_stores -> {
                if (data is String)
                    navigateTo(requireContext(), data)
            }

            R.id.nav_sale_completed -> {
                // The data here is the id of the component to drop from the main list.
                removeComponentById(data as String)
            }

            R.id.nav_tab_dept_title_click -> {

                // Switching from tab 0 to tab 2 deselects item 0, selects item 2 and sets
                // selectedItem to 2, so saved scroll data now goes under "2". Both positions are
                // then notified, and the presenter is asked for the department named by the pair's
                // second value, with the pair's first value used as the Int tab index.
                tabAdapter?.getItems()?.let { array ->
                    val currentItem = array.getOrNull(selectedItem) as DepartmentTab?
                    currentItem?.data?.isSelected = false
                    tabAdapter?.notifyItemChanged(selectedItem)

                    val pair = data as Pair<*, String>
                    val newItem = array.getOrNull(pair.first as Int) as DepartmentTab?
                    newItem?.data?.isSelected = true
                    selectedItem = pair.first as Int

                    tabAdapter?.notifyItemChanged(pair.first as Int)

                    presenter.selectDepartment(pair.second)
                }

            }

            R.id.nav_social_media_click -> {
                IntentHelper.openSocialMedia(data as String, requireContext())
            }

            R.id.nav_favourite_signin -> {
                context?.let { context ->
                    startActivityForResult(
                        IntentHelper.getFavouritesIntent(context), 111
                    )
                }
            }

            R.id.tv_snackbar_link -> {
                openAccountSettings()
            }

            R.id.tv_snackbar_dismiss -> {
                hideSnackbar()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the launcher's bottom navigation while this screen is shown.
        activity?.findViewById<View>(R.id.bnvLauncher)?.apply {
            if (visibility == View.VISIBLE)
                visibility = View.GONE
        }
        toolbar = view.findViewById(R.id.tbHome)
        ivSearch = view.findViewById(R.id.ivSearch)
        ivSearch.setOnClickListener(this)
        ivFavourite = view.findViewById(R.id.ivFavourite)
        ivFavourite.setOnClickListener(this)
        ivBasket = view.findViewById(R.id.ivBasket)
        ivBasket.setOnClickListener(this)
        recyclerViewHome = view.findViewById(R.id.recyclerViewHome)
        badgeCounter = view.findViewById(R.id.basket_badge_icon)
        enableBackButton(toolbar)

        // Casting to AppCompatActivity throws if the host activity is of another type.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        setHasOptionsMenu(false)

        deptName = arguments?.getString(AppConstants.PREF_TITLE)
        // Uses the argument title, or an empty string when none is given. showDeptTabs later
        // replaces it with the selected tab's title.
        setCategoryTitle(deptName ?: "")
    }

    override fun showDeptTabs(tabs: List<RecyclerItem>, selectedIndex: Int) {

        // Stored before the adapter is built so that later scroll saves and restores use the
        // presenter's chosen tab as the key.
        this.selectedItem = selectedIndex
        context?.let { ctx ->
            val horizontalMarginPx = ctx.resources.getDimensionPixelSize(R.dimen._8dp)

            val recyclerView = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTabDeptSelector)

            // Removing the earlier decoration keeps repeated calls from stacking the spacing.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, horizontalMarginPx, 0))

            recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(ctx, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            tabAdapter = ComponentAdapter(
                tabs,
                this,
                HomeClickListener(),
            )
            recyclerView.adapter = tabAdapter

            // scroll to selected tab
            recyclerView.post {
                val tabRecyclerView = view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTabDeptSelector) ?: return@post
                val layoutManager = tabRecyclerView.layoutManager as? LinearLayoutManagerWithSmoothScroller ?: return@post
                layoutManager.smoothScrollToPosition(tabRecyclerView, RecyclerView.State(), selectedIndex)
            }
            // The title is updated only when selectedItem is within the tab list, and each tab is
            // expected to be a DepartmentTab.
            if (tabs.isNotEmpty() && tabs.size > selectedItem) {
                setCategoryTitle((tabs[selectedItem] as DepartmentTab).data.title ?: "")
            }

        }
    }

    fun setCategoryTitle(deptName: String) {
        requireView().findViewById<LmsTextView>(R.id.textCategoryTitle).visibility = View.VISIBLE
        requireView().findViewById<LmsTextView>(R.id.textCategoryTitle).text = deptName
    }

    /**
     * Update visibility for mobile verification snackbar
     */
    fun updateSnackbarVisibility() {
        // The snackbar is shown only when the LOGIN preference is true and both mobile
        // verification flags are set. Every other case hides it.
        if (ApplicationPreferences(activity).getBoolean("LOGIN")) {
            if (AppConstants.isMobileVerificationRequired && AppConstants.PREF_IS_SNACKBAR_SHOW) {
                requireView().findViewById<View>(R.id.custom_snackbar).visibility = View.VISIBLE
                AnalyticsTracker.showSnackbar()
                return
            }
        }
        requireView().findViewById<View>(R.id.custom_snackbar).visibility = View.GONE
    }

    override fun showHomeComponents(items: List<RecyclerItem>, l2Items: List<RecyclerItem>) {

        // Reuses the section adapter when one exists and the list already has a layout manager;
        // otherwise it builds the list from scratch.
        if (sectionAdapter != null && requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSectionL2).layoutManager != null) {
            sectionAdapter?.setItems(l2Items)
            sectionAdapter?.notifyDataSetChanged()
        } else {
            val recyclerViewSectionsL2 = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSectionL2)
            recyclerViewSectionsL2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerViewSectionsL2.setHasFixedSize(true)
            sectionAdapter = ComponentAdapter(
                l2Items,
                this,
                HomeClickListener(),
            )
            recyclerViewSectionsL2.adapter = sectionAdapter
        }
        if (homeAdapter != null && recyclerViewHome.layoutManager != null) {
            homeAdapter?.setItems(items)
            homeAdapter?.notifyDataSetChanged()
        } else if (context != null) {
            recyclerViewHome.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerViewHome.setHasFixedSize(true)
            homeAdapter = ComponentAdapter(
                items,
                this,
                HomeClickListener(),
            )
            recyclerViewHome.adapter = homeAdapter
        }

        /*Handling for scroll*/
        val scrollData: JSONObject = getScrollData()
        val pageKey = selectedItem.toString()
        // For a stored offset of 640 with the list currently at 200, the posted scrollBy moves it
        // by 440. The post lets the new items lay out first. When no entry exists for this tab,
        // the list scrolls to the top.
        if (scrollData.has(pageKey)) {
            val jsonObject = scrollData.getJSONObject(pageKey)
            // org.json returns a stored number as a string here, and toInt converts it back.
            val verticalOffset = jsonObject.getString("verticalOffset").toInt()
            val appbarOffset = jsonObject.getBoolean("appbarOffset")

            recyclerViewHome.post {
                recyclerViewHome.scrollBy(0, verticalOffset - recyclerViewHome.computeVerticalScrollOffset())
            }
            requireView().findViewById<AppBarLayout>(R.id.appBar).setExpanded(appbarOffset)
        } else {
            recyclerViewHome.smoothScrollToPosition(0)
        }
        // Stopping and clearing the trace limits it to the first render, so later renders do not
        // stop it again.
        pageTrace?.stop()
        pageTrace = null
        recyclerViewHome?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    companion object {
        /**
         * These companion fields are shared by every instance of this fragment, and nothing shown
         * here resets them.
         */
        var initialScrollDone = false
        var lastVisibleItem = -1
        var loadingMore = false

    }
}
