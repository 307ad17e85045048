/*
 * Fragment for the departments page: a collapsing toolbar with a search icon above a vertical list
 * of department sections supplied by DepartmentsPresenter. onCreate builds the presenter and
 * starts a Firebase Performance trace. onViewCreated configures the toolbar and calls
 * presenter.start with the fragment arguments, and the presenter answers through setTitle,
 * showDepartments or showView. The trace is stopped by whichever of those two show methods runs
 * first, or dropped unstopped if the fragment pauses before either. List clicks reach onViewClick,
 * which either navigates or removes a finished sale section.
 */
package com.galnoto.dorrotro.bx2.departments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galnoto.dorrotro.application.AppAnalytics
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.home.HomeSectionItem
import com.galnoto.dorrotro.bx2.max.home.HomeClickListener
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.extensions.inflateLayout

class DepartmentsBXFragment : BaseFragment(), DepartmentsView, EventHandler {

    /**
     * Assigned in onCreate, which runs before any view callback that uses it.
     */
    private lateinit var presenter: DepartmentsPresenter
    /**
     * Null until showDepartments runs; until then removeItemByKey finds nothing.
     */
    private var adapter: ComponentAdapter? = null
    /**
     * Set to null once stopped or dropped, so the trace is stopped at most once.
     */
    private var pageTrace: Trace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DepartmentsPresenterImpl(this)
        pageTrace = FirebasePerformance.getInstance().newTrace("department_page")
        pageTrace?.start()
    }

    /**
     * Yields no view when no container is given.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflateLayout(R.layout.fragment_department_bx)

    override fun onDestroy() {
        super.onDestroy()
        DepartmentsDataStore.clear()
    }

    /**
     * Wires the retry and home buttons on whichever error layout was inflated; the safe calls skip
     * any button that layout lacks.
     */
    override fun onDynamicViewCreated(errorView: View, layout: Int) {
        errorView.findViewById<LmsButton>(R.id.noInternetTryAgain)?.setOnClickListener { this.retryLoad(it) }
        errorView.findViewById<LmsButton>(R.id.apiErrorTakeMeHome)?.setOnClickListener { this.goToHome(it) }
    }

    /**
     * Reloads with the same arguments as the first load.
     */
    private fun retryLoad(view: View) {
        presenter.start(NavigationArgs(arguments))
    }
    private fun goToHome(view: View) {
        navigateTo(requireContext(), "/")
    }

    private fun openSearch(view: View) {
        AppAnalytics.trackSearchClick("Department Page")
        val bundle = Bundle()
        // The flag is stored as the string yes rather than a boolean.
        bundle.putString("showSearchpage", "yes")
        navigateTo(context, "/textSearch", bundle)
    }

    override fun onPause() {
        super.onPause()
        // The pending page trace is dropped without being stopped
        if (pageTrace != null) {
            pageTrace = null
        }
    }

    /*
     * Removes the section whose tag matches the given one
     */
    private fun removeItemByKey(tag: String) {
        val resultList = adapter?.items
        // Only HomeSectionItem entries are matched. With no match or no adapter, index is -1 and
        // nothing is removed.
        val index = resultList?.indexOfFirst {
            it is HomeSectionItem && it.data.id == tag
        } ?: -1

        if (index != -1 && resultList != null) {
            // Removal is posted to run after the current event; if the view is already gone,
            // nothing is posted.
            view?.post {
                removeItemAt(resultList, index)
            }
        }
    }

    /**
     * Edits the adapter's own item list and notifies just that position, so the list and the
     * adapter stay in step.
     */
    private fun removeItemAt(homeViewComponents: MutableList<RecyclerItem>, index: Int) {
        homeViewComponents.removeAt(index)
        adapter?.notifyItemRemoved(index)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen("Department-Category")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity's bnvLauncher view exists and is GONE, it is made visible again.
        activity?.findViewById<View?>(R.id.bnvLauncher)?.let {
            val hide = activity != null && it.visibility == View.GONE
            if (hide) {
                activity?.findViewById<View?>(R.id.bnvLauncher)?.visibility = View.VISIBLE
            }
        }
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.collapsing_toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // The typeface FontUtils returns for 2 is applied to both title states, and only when it
        // is not null.
        this.context?.let {
            val typeFace = FontUtils.getTypeface(it, 2)
            typeFace?.let {
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).setCollapsedTitleTypeface(typeFace)
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).setExpandedTitleTypeface(typeFace)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener { this.openSearch(it) }
        // Started after the toolbar is set up, because setTitle writes into the collapsing
        // toolbar.
        presenter.start(NavigationArgs(arguments))
    }

    override fun setTitle(title: String?) {
        // A null title leaves the current title in place.
        title?.let {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title = it
        }
    }

    override fun showDepartments(departmentItems: List<RecyclerItem>) {
        // Restores the app bar that showView may have hidden.
        requireView().findViewById<AppBarLayout>(R.id.view_collapsing_toolbar).visibility = View.VISIBLE
        val rv_departments = requireView().findViewById<RecyclerView>(R.id.rv_departments)
        rv_departments?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(true)
            // A new adapter replaces any earlier one on each call, and later removals edit its
            // items.
            adapter = ComponentAdapter(departmentItems, this, HomeClickListener())
            it.adapter = adapter
            // Ends the trace once the list is shown; clearing it stops showView from stopping it
            // again.
            pageTrace?.let {
                it.stop()
                pageTrace = null
            }
        }
    }

    override fun showView(layout: Int) {
        super.showView(layout)
        // Hides the app bar and ends the trace, so the trace also finishes when an alternate
        // layout is shown instead of the list.
        requireView().findViewById<AppBarLayout>(R.id.view_collapsing_toolbar).visibility = View.GONE
        pageTrace?.let {
            it.stop()
            pageTrace = null
        }
    }

    override fun onViewClick(action: Int, data: Any) {
        // Returns early when the fragment is detached, since requireContext below would throw.
        if (this.context == null) return
        when (action) {
            // Department clicks carry this page's title argument forward; data must be a String
            // route, or the cast throws.
            R.id.nav_department_item_click -> navigateTo(requireContext(), data as String, Bundle().apply { putString(AppConstants.PAGE_TITLE, arguments?.getString(AppConstants.PAGE_TITLE)) })
            R.id.nav_home_item_click, R.id.nav_product_item_click -> navigateTo(requireContext(), data as String)
            // Here data is the section tag matched against HomeSectionItem ids.
            R.id.nav_sale_completed -> this.removeItemByKey(data as String)

            R.id.nav_tile_item_click -> {
                // Non-map data is ignored; a map missing a String title or cta makes the cast
                // throw.
                if (data is Map<*, *>) {
                    val bundle = Bundle().apply { putString(AppConstants.PAGE_TITLE, data["title"] as String) }
                    navigateTo(requireContext(), data["cta"] as String, bundle)
                }
            }
        }
    }

    companion object
}
