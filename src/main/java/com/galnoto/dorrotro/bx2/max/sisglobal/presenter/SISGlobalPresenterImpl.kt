package com.galnoto.dorrotro.bx2.max.sisglobal.presenter

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.bx2.max.sisglobal.contract.SISGlobalPresenter
import com.galnoto.dorrotro.bx2.max.sisglobal.contract.SISGlobalView
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * Loads a shop-in-shop page: the store's (concept's) page of components from the backend a page at
 * a time as the list scrolls, with the store's logo. No answer shows the no-internet view, an error
 * answer the API-error view; an answer for a page already asked for is dropped.
 */
class SISGlobalPresenterImpl(private val view: SISGlobalView) : SISGlobalPresenter, ApiResponseListener {

    private var store = ""
    private val items = ArrayList<RecyclerItem>()
    private var nextIndex = 0
    private var hasMore = false
    private var loading = false

    override fun start(args: NavigationArgs) {
        val bundle = args.toBundle()
        val link = bundle.getString("navigationIdentifier") ?: ""
        store = bundle.getString("concept")
            ?: link.substringAfter("/sis/", "").substringBefore('?').substringBefore('/')
        items.clear()
        nextIndex = 0
        view.showProgressView()
        load()
    }

    override fun loadMore(firstVisible: Int, endReached: Boolean) {
        if (!endReached) {
            load()
        }
    }

    override fun onScrollIdle(lastVisible: Int, lastCompletelyVisible: Int) {
        if (lastVisible >= items.size - 1) {
            load()
        }
    }

    private fun load() {
        if (loading || (nextIndex > 0 && !hasMore)) {
            return
        }
        loading = true
        GeocodeApi.fetchHomePage(this, store, nextIndex)
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        loading = false
        if (!view.isViewAlive()) {
            return
        }
        val page = apiResponse.body
        if (apiResponse.statusCode != 200 || page == null) {
            view.showView(if (apiResponse.statusCode == 0) 2 else 3)
            return
        }
        if (page.path("page").asText() != store || page.path("index").asInt() != nextIndex) {
            return
        }
        if (nextIndex == 0) {
            view.hideProgressView()
            view.loadToolbarLogo(page.path("logo").asText(""))
        }
        items.addAll(ScreenTracker.buildPageItems(page.path("components"), LocaleUtils.isArabic(), AppSettings.isLoggedIn))
        hasMore = page.path("hasMore").asBoolean(false)
        nextIndex++
        view.showComponents(ArrayList(items))
    }
}
