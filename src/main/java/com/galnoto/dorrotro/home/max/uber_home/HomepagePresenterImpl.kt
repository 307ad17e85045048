package com.galnoto.dorrotro.home.max.uber_home

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.conifguration.ApplicationPreferences
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * Loads the home page a page of components at a time and hands the rows to the view. A component
 * filled by its own API is kept by position in AppSettings (components, refreshed as it scrolls in;
 * pendingComponents, awaiting the answer) and its API is asked at once, answering to the view.
 */
class HomepagePresenterImpl(private val view: HomepageView) : HomepagePresenter, ApiResponseListener {

    private val items = ArrayList<RecyclerItem>()
    private var nextIndex = 0
    private var hasMore = true
    private var loading = false
    private var loadingVisible = false

    override fun start(args: NavigationArgs?) {
        items.clear()
        AppSettings.components.clear()
        AppSettings.pendingComponents.clear()
        nextIndex = 0
        hasMore = true
        loading = false
        loadPage()
    }

    override fun loadInitialData() {
        val city = ApplicationPreferences(AppController.getInstance()).getString("city_pincode")
        if (city.isNotEmpty()) {
            view.setPincodeText(city)
        }
        DeviceUtils.refreshSavedAddresses { view.onAddressesLoaded(it) }
    }

    override fun loadNextPage(firstVisiblePosition: Int, reachedEnd: Boolean) {
        if (!reachedEnd) {
            loadPage()
        }
    }

    override fun onScrollIdle(lastVisiblePosition: Int, firstVisiblePosition: Int) {
        if (lastVisiblePosition >= items.size - 1) {
            loadPage()
        }
        HomepageCommonFragment.setPageLoading(loading)
    }

    override fun refresh() {
        view.updateSnackbarVisibility()
        if (AppSettings.shouldRefresh()) {
            AppSettings.setShouldRefresh(false)
            start(null)
        }
    }

    override fun requestLocation() {
        view.onLocationRequired()
    }

    override fun setLoadingVisible(visible: Boolean) {
        loadingVisible = visible
    }

    /** Keeps the pincode the user chose and loads the page again for it; an empty one is refused. */
    override fun onAddressSelected(pincode: String) {
        if (pincode.isBlank()) {
            view.showSheetError("Enter a pincode")
            return
        }
        ApplicationPreferences(AppController.getInstance()).putString("city_pincode", pincode)
        AppSettings.setPincodeChanged(true)
        view.setPincodeText(pincode)
        view.refreshPincodeSheet()
        start(null)
    }

    private fun loadPage() {
        if (loading || !hasMore) {
            return
        }
        loading = true
        GeocodeApi.fetchHomePage(this, "home", nextIndex)
    }

    override fun onApiResponse(apiResponse: ApiResponse?) {
        loading = false
        HomepageCommonFragment.setPageLoading(false)
        val page = apiResponse?.body
        if (apiResponse?.statusCode != 200 || page == null) {
            view.stopTrace()
            if (nextIndex == 0) {
                view.showView(if ((apiResponse?.statusCode ?: 0) <= 0) 2 else 3)
            }
            return
        }
        if (nextIndex == 0) {
            view.showView(1)
        }
        hasMore = page.path("hasMore").asBoolean(false)
        nextIndex++
        val loggedIn = AppSettings.isLoggedIn
        for (item in ScreenTracker.buildPageItems(page.path("components"), LocaleUtils.isArabic(), loggedIn)) {
            val apiName = item.metadata().apiName()
            if (apiName.isNotEmpty()) {
                val position = items.size.toString()
                AppSettings.components[position] = item.metadata()
                AppSettings.pendingComponents[position] = item.metadata()
                when (apiName) {
                    "CartAPI" -> GeocodeApi.fetchCart(view)
                    "LiveOrderStatusAPI" -> GeocodeApi.fetchLiveOrder(view)
                    "SegmentBannerAPI" -> GeocodeApi.fetchSegment(view)
                }
            }
            items.add(item)
        }
        AppSettings.namedLists["uberhomepage"] = items
        view.onHomeItemsLoaded(ArrayList(items))
    }
}
