/*
 * Shows a vertical list of components under a collapsing app bar, with text and voice search
 * entries, a toolbar logo and a menu item tied to how far the bar has collapsed. A presenter is
 * built in onCreate and started in onActivityCreated with the navigation arguments; the
 * SISGlobalView overrides showComponents and loadToolbarLogo take the data to display. A scroll
 * listener asks the presenter for more data using paging flags kept in the companion object, so
 * every instance shares them. The listener also saves the layout manager state, which
 * showComponents restores after each reload. Clicks from list components return through
 * onViewClick, which navigates or removes a component; onViewCreated must assign appBarLayout
 * before onActivityCreated and onResume use it.
 */
package com.galnoto.dorrotro.bx2.max.sisglobal.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.max.home.HomeClickListener
import com.galnoto.dorrotro.bx2.max.sisglobal.contract.SISGlobalPresenter
import com.galnoto.dorrotro.bx2.max.sisglobal.contract.SISGlobalView
import com.galnoto.dorrotro.bx2.max.sisglobal.presenter.SISGlobalPresenterImpl
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration
import com.galnoto.dorrotro.home.max.uber_home.TitledComponent
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class SISGlobalFragment : BaseFragment(), SISGlobalView, EventHandler,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Paging state shared by all instances, driven by the list's scroll position.
     */
    companion object GlobalState {
        /**
         * True from onCreate until onPause; it is read only through isActive.
         */
        private var active = false
        /**
         * Set to true after an idle notification is sent, which stops further idle calls until
         * setLoadingPage(false) is called.
         */
        private var loadingPage = false
        /**
         * Once true, downward scrolls stop requesting more data for every instance, because this
         * flag lives in the companion.
         */
        private var endReached = false
        /**
         * Starts at -1, so the first visible position 0 already counts as past it and can trigger
         * a load.
         */
        private var lastLoadedPosition = -1

        fun isLoadingPage() = loadingPage

        fun getLastLoadedPosition() = lastLoadedPosition

        fun isEndReached() = endReached

        fun isActive() = active

        fun setLoadingPage(value: Boolean) { loadingPage = value }

        fun setLastLoadedPosition(value: Int) { lastLoadedPosition = value }

        fun setEndReached(value: Boolean) { endReached = value }
    }

    private lateinit var presenter: SISGlobalPresenter
    private var optionsMenu: Menu? = null
    lateinit var appBarLayout: AppBarLayout
    private var adapter: ComponentAdapter? = null
    private var spacingDecoration: ItemSpacingDecoration? = null
    /**
     * Written on every scroll event and restored in showComponents, so a reload keeps the reader's
     * place in the list.
     */
    private var scrollState: Parcelable? = null

    /**
     * Attaches click listeners for voice/text search in SIScreen
     */
    private fun setupSearchClicks() {
        // set the text and voice search
        val exploreLooks = requireView().findViewById<View>(ViewIds.item_explore_looks)
        val voice = exploreLooks.findViewById<AppCompatImageView>(ViewIds.image_item_search)
        voice.setOnClickListener { onVoiceSearchClick(it) }
        exploreLooks.setOnClickListener { onTextSearchClick(it) }
    }

    private fun onVoiceSearchClick(view: View) {
        onViewClick(R.id.nav_user_voice_search, "/voiceSearch")
    }

    private fun onTextSearchClick(view: View) {
        onViewClick(R.id.nav_user_search, "/textSearch")
    }

    /**
     * Shows the given components, setting up the list on first use.
     */
    override fun showComponents(items: MutableList<RecyclerItem>) {
        // The first call builds the adapter. Later calls swap the items into that same adapter and
        // refresh every row.
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewSisGlobal)

        // without an adapter or layout manager the list is set up from scratch
        if(adapter == null || recyclerView.layoutManager == null) {
            // Without a context nothing is set up, yet the spacing decoration below is still
            // added.
            if (context != null) {
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerView.setHasFixedSize(true)
                adapter = ComponentAdapter(items, this, HomeClickListener())
                recyclerView.adapter = adapter
            }
        } else {
            adapter?.setItems(items)
            adapter?.notifyDataSetChanged()
        }

        // The old decoration is removed before a new one is added, so repeated calls do not stack
        // spacing.
        spacingDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        addSpacingDecoration(recyclerView)
        recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
    }

    /**
     * Adds a 0dp spacing decoration to the list
     */
    fun addSpacingDecoration(recyclerView: RecyclerView) {
        spacingDecoration = ItemSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen._0dp), false, false
        )
        recyclerView.addItemDecoration(spacingDecoration!!)
    }

    /**
     * Loads the store logo
     */
    override fun loadToolbarLogo(url: String?) {
        if (!url.isNullOrEmpty()) {
            context?.let {
                Glide.with(it).load(url).into(requireView().findViewById<AppCompatImageView>(ViewIds.sis_toolbar_logo))
            }
        }
    }

    /**
     * Shows the third menu item once the app bar has collapsed far enough.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
        //negative number means that its shrinking from extended view to smaller view
        if (offset <= -99) {
            // Example: offsets of -120 and -99 show the item, while -50 hides it. This needs
            // onCreateOptionsMenu to have stored a menu with at least three items.
            optionsMenu?.getItem(2)?.isVisible = true
        } else {
            optionsMenu?.getItem(2)?.isVisible = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is also registered in onViewCreated and onResume, and it is removed again
        // in onPause.
        appBarLayout.addOnOffsetChangedListener(this)
        // Fragment arguments come first; when there are none, the host activity's intent extras
        // are used.
        val args = NavigationArgs(arguments ?: activity?.intent?.extras)
        presenter.start(args)
        // Attached here, after the view exists, because the listener looks up the RecyclerView in
        // it.
        attachScrollListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SISGlobalPresenterImpl(this)
        AppPreferences(AppController.getInstance())
        active = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        // Items 0 and 1 stay hidden on this screen; item 2 is switched on and off by
        // onOffsetChanged.
        menu.getItem(0).isVisible = false
        menu.getItem(1).isVisible = false
    }

    /**
     * Returns null when there is no container to inflate into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflateLayout(R.layout.fragment_max_sis)

    override fun onPause() {
        super.onPause()
        // Removing the listener here and adding it back in onResume stops menu updates while the
        // screen is not in front.
        active = false
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide the bottom navigation on this page
        if(activity?.findViewById<View>(R.id.bnvLauncher) != null && activity?.findViewById<View>(R.id.bnvLauncher)?.visibility == View.VISIBLE) {
                activity?.findViewById<View>(R.id.bnvLauncher)?.visibility = View.GONE
        }

        // This lateinit field must be set here, because onActivityCreated, onResume and onPause
        // all read it.
        appBarLayout = view.findViewById(R.id.appBarSis)
        appBarLayout.addOnOffsetChangedListener(this)

        val toolbar = requireView().findViewById<Toolbar>(ViewIds.sis_toolbar)
        enableBackButton(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // Without this call the fragment's onCreateOptionsMenu is never invoked, and optionsMenu
        // stays null.
        setHasOptionsMenu(true)

        //set up voice & text search
        setupSearchClicks()
        AnalyticsUtils.trackScreen("Sispage")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Attaches a scroll listener which will provide load next pages for the components displayed on a screen
     */
    private fun attachScrollListener(fragment: SISGlobalFragment) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewSisGlobal).addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // keep the list's scroll state so it can be restored when components are reloaded
                scrollState = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewSisGlobal).layoutManager?.onSaveInstanceState()
                // The cast relies on showComponents having installed a LinearLayoutManager.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = manager.findFirstVisibleItemPosition()
                val lastVisible = manager.findLastVisibleItemPosition()
                val lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition()

                // A positive dy is a downward scroll. Example: with lastLoadedPosition -1 and the
                // first visible item at 0, loadMore(0, false) runs and 0 is stored. A later scroll
                // that still starts at 0 does nothing; a load happens again only once the first
                // visible item reaches 1.
                if (dy > 0) {
                    if (firstVisible != -1) {
                        if (firstVisible > GlobalState.getLastLoadedPosition() && !GlobalState.isEndReached()) {
                            presenter.loadMore(firstVisible, isEndReached())
                            setLastLoadedPosition(firstVisible)
                            // If the list cannot scroll down any further after the request, the
                            // end is marked as reached.
                            if (!recyclerView.canScrollVertically(1)) {
                                setEndReached(true)
                            }
                        }
                    }
                }
                // A dy of 0 comes from the RecyclerView's layout pass rather than from the user,
                // so only the first such event after loadingPage is cleared reaches the presenter.
                if (dy == 0) {
                    if (!isLoadingPage()) {
                        presenter.onScrollIdle(lastVisible, lastCompletelyVisible)
                        setLoadingPage(true)
                        setLastLoadedPosition(firstVisible)
                    }
                }
            }
        })
    }

    override fun onViewClick(viewId: Int, data: Any) {
        when (viewId) {
            R.id.nav_view_all -> {
                // The bottom bar is looked up inside the launcher view; the explore destination is
                // then triggered through its menu.
                val bottomBar: BottomNavigationView = requireActivity().findViewById<View>(R.id.bnvLauncher).findViewById(ViewIds.bnvLauncher)
                val dynamicNavId = R.id.navigation_explore_dest
                bottomBar.menu.performIdentifierAction(dynamicNavId, 0)
            }

            R.id.nav_home_item_click, R.id.nav_find_stores, R.id.nav_product_item_click -> {
                if (data is String) {
                    navigateTo(requireContext(), data)
                }
            }
            R.id.nav_user_search -> {
                if (data is String) {
                    navigateTo(requireContext(), data)
                }
            }
            R.id.nav_user_voice_search -> {
                if (data is String) {
                    navigateTo(requireContext(), data)
                }
            }
            R.id.nav_tile_item_click -> {
                // Both the "title" and "cta" entries must be Strings; the casts throw if either
                // one is missing or has another type.
                if (data is Map<*, *>) {
                    val bundle = Bundle()
                    bundle.putString(AppConstants.TITLE_KEY, data["title"] as String)
                    navigateTo(requireContext(), data["cta"] as String, bundle)
                }
            }
            R.id.nav_sale_completed -> {
                // The data must be the component's title as a String; the cast throws otherwise.
                removeComponentByTitle(data as String)
            }
            else -> {

            }
        }
    }

    /**
     * Removes the first titled component whose title matches.
     * @param title Title of the component to remove.
     */
    private fun removeComponentByTitle(title: String) {
        adapter?.getItems()?.let { items ->
            val index = items.indexOfFirst { it is TitledComponent && it.getTitleData().getTitle() == title }
            if (index != -1) {
                // Post the removal to the view's message queue.
                view?.post {
                    removeComponentAt(items, index, this)
                }
            }
        }
    }

    /**
     * Removes a component at a specified index from a given list.
     * @param items list from which the element should be removed
     * @param index index of the element to be removed
     * @param fragment fragment whose adapter is notified of the removal
     */
    private fun removeComponentAt(items: MutableList<RecyclerItem>, index: Int, fragment: SISGlobalFragment) {
        // Removing from the list and then notifying that same index lets the adapter update only
        // that one row.
        items.removeAt(index)
        fragment.adapter?.notifyItemRemoved(index)
    }
}
