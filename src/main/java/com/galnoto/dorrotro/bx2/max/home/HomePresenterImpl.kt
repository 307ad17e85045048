package com.galnoto.dorrotro.bx2.max.home

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * Loads a department's home page (the department named by the arguments' "department", else "home"): the
 * department tabs titled in the user's language, the department's components a page at a time.
 */
class HomePresenterImpl(private val view: HomeView) : HomePresenter, ApiResponseListener {

    private var department = "home"
    private val items = ArrayList<RecyclerItem>()
    private var tabs: List<RecyclerItem> = emptyList()
    private var nextIndex = 0
    private var hasMore = true
    private var loading = false

    override fun start(args: NavigationArgs?) {
        val code = args?.toBundle()?.getString("department")
        selectDepartment(if (code.isNullOrEmpty()) department else code)
    }

    override fun refresh() {
        if (AppSettings.shouldRefresh()) {
            AppSettings.setShouldRefresh(false)
            selectDepartment(department)
        }
    }

    override fun onScrollStopped(firstVisibleItem: Int, lastVisibleItem: Int) {
        onLoadMore(lastVisibleItem, false)
    }

    override fun onLoadMore(lastVisibleItem: Int, loadingMore: Boolean) {
        if (!loadingMore && lastVisibleItem >= items.size - 1) {
            loadPage()
        }
    }

    override fun selectDepartment(code: String) {
        department = code
        items.clear()
        nextIndex = 0
        hasMore = true
        loading = false
        loadPage()
    }

    private fun loadPage() {
        if (loading || !hasMore) {
            return
        }
        loading = true
        GeocodeApi.fetchHomePage(this, department, nextIndex)
    }

    override fun onApiResponse(apiResponse: ApiResponse?) {
        loading = false
        val page = apiResponse?.body
        if (apiResponse?.statusCode != 200 || page == null) {
            return
        }
        val arabic = LocaleUtils.isArabic()
        if (nextIndex == 0) {
            val departments = ArrayList<RecyclerItem>()
            var selected = 0
            for (node in page.path("departments")) {
                val code = node.path("code").asText()
                val english = node.path("title_en").asText("")
                val title = if (arabic) node.path("title_ar").asText("").ifEmpty { english } else english
                if (code == department) selected = departments.size
                departments.add(DepartmentTab(DepartmentTab.Data(code, title, code == department)))
            }
            tabs = departments
            view.showDeptTabs(tabs, selected)
        }
        hasMore = page.path("hasMore").asBoolean(false)
        nextIndex++
        items.addAll(ScreenTracker.buildPageItems(page.path("components"), arabic, AppSettings.isLoggedIn))
        val l2Items = items.filter { it is com.galnoto.dorrotro.home.max.uber_home.TitledComponent && it.link?.startsWith("/c/") == true }
        view.showHomeComponents(ArrayList(items), l2Items)
    }
}
