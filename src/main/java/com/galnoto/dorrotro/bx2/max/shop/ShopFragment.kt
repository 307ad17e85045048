/*
 * Shows a vertical list of department sections and a horizontal department tab strip, both filled
 * by a presenter through the ShopView callbacks. onCreate creates the presenter and starts a
 * Firebase Performance trace. onActivityCreated sets up the toolbar and search bar, then starts
 * the presenter with the host activity's intent extras, and the presenter answers through showTabs
 * and showDepartments. Clicks from both adapters come back through onViewClick, which navigates,
 * removes a department item, moves the tab selection or opens login. The presenter must exist
 * before onActivityCreated or onResume runs, which onCreate ensures.
 */
package com.galnoto.dorrotro.bx2.max.shop

import android.os.Bundle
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
import com.galnoto.dorrotro.AppBarHelper
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.myaccount.v1.orderhistory.LinearLayoutManagerWithSmoothScroller
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.home.HomeSectionItem
import com.galnoto.dorrotro.bx2.max.home.HomeClickListener
import com.galnoto.dorrotro.bx2.max.home.DepartmentTab
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.extensions.inflateLayout

class ShopFragment : BaseFragment(), EventHandler, ShopView {

    /**
     * Assigned in onCreate; any use before that throws.
     */
    private lateinit var presenter: ShopPresenter
    /**
     * Null until the first showDepartments, so removal requests that arrive earlier do nothing.
     */
    private var departmentAdapter: ComponentAdapter? = null
    private var tabAdapter: ComponentAdapter? = null
    /**
     * Index of the tab currently marked selected, kept so a tab click can clear the old selection
     * before setting the new one.
     */
    private var selectedTabIndex: Int = 0


    /**
     * Device checks run in order: phone, tablet or big tablet gives the category name, else the
     * department check gives the department name. If none match, the null reaches the elvis and an
     * exception is thrown. isFirebase picks the snake_case name for the trace, the spaced name for
     * analytics; on a tablet getPageName(true) returns "category_page".
     */
    fun getPageName(isFirebase: Boolean): String =
            if (DeviceUtils.isPhone() || DeviceUtils.isTablet() || DeviceUtils.isBigTablet()) {
                if (isFirebase)
                    "category_page"
                else
                    "Category Page"
            } else if (DeviceUtils.isDepartment()) {
                if (isFirebase)
                    "department_page"
                else
                    "Department Page"
            } else {
                null
            } ?: throw UninitializedPropertyAccessException("lateinit property pagename has not been initialized")

    /**
     * Started in onCreate and stopped on the first showDepartments, so it covers creation up to
     * the first department list; later calls find it null and skip it.
     */
    private var pageTrace: Trace? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host has the bottom navigation view and it is hidden, it is shown again.
        if (activity?.findViewById<View>(R.id.bnvLauncher) != null) {
            val showGone = activity?.let {
                val bnvLauncher = it.findViewById<View>(R.id.bnvLauncher)
                bnvLauncher != null && bnvLauncher.visibility == View.GONE
            } ?: false
            if (showGone) {
                val bnvLauncher = activity?.findViewById<View>(R.id.bnvLauncher)
                bnvLauncher?.visibility = View.VISIBLE
            }
        }
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById<Toolbar>(ViewIds.tbHome))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // Uses the activity's intent extras, not the fragment arguments that the retry handlers
        // pass.
        val extras = activity?.intent?.extras
        presenter.start(NavigationArgs(extras))
        // The search bar sends the "/textSearch" path as click data, so onViewClick both tracks
        // the page and navigates there.
        requireView().findViewById<View>(ViewIds.item_explore_search).setOnClickListener {
            onViewClick(R.id.nav_user_search, "/textSearch")
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.ivSearch).setOnClickListener { onSearchIconClick(it) }
        // The image inside the search bar starts voice search instead of text search.
        requireView().findViewById<View>(ViewIds.item_explore_search).findViewById<AppCompatImageView>(ViewIds.image_item_search)
                .setOnClickListener {
                    onViewClick(R.id.nav_user_voice_search, "/voiceSearch")
                }
        AppBarHelper.applyScrollFlags(view?.findViewById<AppBarLayout>(ViewIds.appBar),
                listOf<View>(requireView().findViewById<AppCompatImageView>(ViewIds.ivSearch)))
    }

    private fun onSearchIconClick(view: View) {
        // Clicking the search icon does nothing.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ShopPresenterImpl(this)
        // Runs in onCreate, so an unrecognised device type fails here, before any view exists.
        pageTrace = FirebasePerformance.getInstance().newTrace(getPageName(true))
        pageTrace?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // With a null container no view is returned, and the later requireView calls would throw.
        return container?.inflateLayout(R.layout.fragment_max_shop)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Finds the first HomeSectionItem whose data id equals code. The removal is posted to the
     * view's queue so it runs outside the current click or layout pass, using the index found now.
     * Example: items [banner, section A, section B] with code B removes index 2 and calls
     * notifyItemRemoved(2). No match or no view means nothing changes.
     */
    private fun removeItemByCode(code: String) {
        departmentAdapter?.items?.let { items ->
            var index = -1
            for ((i, item) in items.withIndex()) {
                if (item is HomeSectionItem && item.data.id == code) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                view?.apply {
                    val runnable = Runnable {
                        items.removeAt(index)
                        departmentAdapter?.notifyItemRemoved(index)
                    }
                    post(runnable)
                }
            }
        }
    }

    /**
     * Each call builds a new adapter that replaces the old one. The posted step runs after layout,
     * stops any fling and puts the list back at position 0.
     */
    override fun showDepartments(items: List<RecyclerItem>) {
        context?.let {
            if (view?.findViewById<RecyclerView>(ViewIds.rv_departments) != null) {
                requireView().findViewById<RecyclerView>(ViewIds.rv_departments).layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                requireView().findViewById<RecyclerView>(ViewIds.rv_departments).setHasFixedSize(true)
                departmentAdapter = ComponentAdapter(items, this, HomeClickListener())
                requireView().findViewById<RecyclerView>(ViewIds.rv_departments).adapter = departmentAdapter
            }
        }
        view?.findViewById<RecyclerView>(ViewIds.rv_departments)?.post {
            view?.findViewById<RecyclerView>(ViewIds.rv_departments)?.stopScroll()
            (view?.findViewById<RecyclerView>(ViewIds.rv_departments)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
        pageTrace?.let {
            it.stop()
            pageTrace = null
        }
    }

    /**
     * The decoration at index 0 is removed before the 8dp trailing spacing is added, so repeated
     * calls do not stack spacing. The smooth scroll to selectedIndex is posted so it runs once the
     * new adapter has been laid out.
     */
    override fun showTabs(tabs: List<RecyclerItem>, selectedIndex: Int) {
        selectedTabIndex = selectedIndex
        context?.let {
            if (requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).itemDecorationCount > 0)
                requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).removeItemDecorationAt(0)
            val itemTabSpacing = it.resources.getDimensionPixelSize(R.dimen._8dp)
            requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).addItemDecoration(SpacingItemDecoration(0, 0, itemTabSpacing, 0))
            requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).layoutManager = LinearLayoutManagerWithSmoothScroller(it, RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).setHasFixedSize(true)
            tabAdapter = ComponentAdapter(tabs, this, HomeClickListener())
            requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector).adapter = tabAdapter
            requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector)?.post {
                (view?.findViewById<RecyclerView>(ViewIds.rvTabDeptSelector)?.layoutManager as? LinearLayoutManagerWithSmoothScroller)?.smoothScrollToPosition(requireView().findViewById<RecyclerView>(ViewIds.rvTabDeptSelector), RecyclerView.State(), selectedIndex)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, not only the first.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        pageTrace?.let {
            pageTrace = null
        }
    }

    /**
     * Routes clicks by id; unknown ids are ignored. Casts without a safe operator expect exactly
     * the stated data type and throw otherwise.
     */
    override fun onViewClick(id: Int, data: Any) {
        when (id) {
            R.id.nav_user_search, R.id.nav_user_voice_search -> {
                AppSettings.AnalyticsTracker.trackPage(getPageName(false))
                (data as? String)?.apply {
                    navigateTo(requireContext(), data)
                }
            }
            R.id.nav_home_item_click, R.id.nav_find_stores, R.id.nav_product_item_click -> {
                (data as? String)?.apply {
                    navigateTo(requireContext(), data)
                }
            }
            R.id.nav_sale_completed -> {
                // Data is the department code to drop from the list.
                removeItemByCode(data as String)
            }
            // Data is a pair of tab index and department code. Example: selected 0, data (2, "x")
            // clears tab 0, sets tab 2, stores 2, notifies both rows and asks the presenter for
            // "x". getOrNull skips out-of-range indices; clicking the selected tab clears then
            // sets it again.
            R.id.nav_tab_dept_title_click -> {
                tabAdapter?.items?.also { list ->
                    (list.getOrNull(selectedTabIndex) as DepartmentTab?)?.data?.isSelected = false
                    tabAdapter?.notifyItemChanged(selectedTabIndex)
                    (list.getOrNull((data as Pair<Int, String?>).first) as DepartmentTab?)?.data?.isSelected = true
                    selectedTabIndex = (data as Pair<Int, String?>).first
                    tabAdapter?.notifyItemChanged((data as Pair<Int, String?>).first)
                    presenter.selectDepartment((data as Pair<Int, String?>).second)
                }
            }
            R.id.nav_tile_item_click -> {
                (data as? Map<String, String?>)?.also {
                    val titleKey = Bundle().apply {
                        putString(AppConstants.TITLE_KEY, it["title"] as String)
                    }
                    navigateTo(requireContext(), it["cta"] as String, titleKey)
                }
            }
            R.id.nav_favourite_signin -> {
                // 555 is the request code tagging the login result.
                startActivityForResult(IntentHelper.getLoginIntent(requireActivity()), 555)
            }
            R.id.nav_social_media_click -> {
                IntentHelper.openSocialMedia(data as String, requireContext())
            }
        }
    }

    override fun onDynamicViewCreated(errorView: View, layoutRes: Int) {
        // The no-internet button retries, and the API-error button is relabelled to try again and
        // retries too.
        errorView.findViewById<LmsButton>(ViewIds.noInternetTryAgain)?.setOnClickListener { retryAfterNoInternet(it) }
        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)?.text = AppController.getInstance().getString(R.string.try_again)
        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)?.setOnClickListener { retryAfterApiError(it) }
    }

    /**
     * Both retry paths restart the presenter from the fragment arguments.
     */
    private fun retryAfterApiError(it: View) {
        presenter.start(NavigationArgs(arguments))
    }

    private fun retryAfterNoInternet(it: View) {
        presenter.start(NavigationArgs(arguments))
    }


}
