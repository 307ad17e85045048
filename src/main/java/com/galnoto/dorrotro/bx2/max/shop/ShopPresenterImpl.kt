package com.galnoto.dorrotro.bx2.max.shop

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.bx2.max.home.DepartmentTab
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * Loads the Shop tab: the catalogue's departments as tabs (titled in the user's language) and every
 * section of the department shown (the arguments' "department", else the one shown before, at first
 * "home"), all its pages at once since the tab has no paging. An answer for a department no longer
 * shown is dropped; no answer shows the no-internet view, an error answer the API-error view.
 */
class ShopPresenterImpl(private val view: ShopView) : ShopPresenter, ApiResponseListener {

    private var department = "home"
    private val items = ArrayList<RecyclerItem>()
    private var nextIndex = 0

    override fun start(args: NavigationArgs) {
        val code = args.toBundle().getString("department")
        selectDepartment(if (code.isNullOrEmpty()) department else code)
    }

    override fun onResume() {
        if (AppSettings.shouldRefresh()) {
            AppSettings.setShouldRefresh(false)
            selectDepartment(department)
        }
    }

    override fun selectDepartment(code: String?) {
        department = code ?: department
        items.clear()
        nextIndex = 0
        view.showProgressView()
        GeocodeApi.fetchHomePage(this, department, nextIndex)
    }

    override fun onApiResponse(apiResponse: ApiResponse?) {
        if (apiResponse == null || !view.isViewAlive()) {
            return
        }
        val page = apiResponse.body
        if (apiResponse.statusCode != 200 || page == null) {
            view.showView(if (apiResponse.statusCode == 0) 2 else 3)
            return
        }
        if (page.path("page").asText() != department || page.path("index").asInt() != nextIndex) {
            return
        }
        val arabic = LocaleUtils.isArabic()
        if (nextIndex == 0) {
            val tabs = ArrayList<RecyclerItem>()
            var selected = 0
            for (node in page.path("departments")) {
                val code = node.path("code").asText()
                val english = node.path("title_en").asText("")
                val title = if (arabic) node.path("title_ar").asText("").ifEmpty { english } else english
                if (code == department) selected = tabs.size
                tabs.add(DepartmentTab(DepartmentTab.Data(code, title, code == department)))
            }
            view.showTabs(tabs, selected)
        }
        items.addAll(ScreenTracker.buildPageItems(page.path("components"), arabic, AppSettings.isLoggedIn))
        nextIndex++
        if (page.path("hasMore").asBoolean(false)) {
            GeocodeApi.fetchHomePage(this, department, nextIndex)
            return
        }
        view.hideProgressView()
        view.showDepartments(ArrayList(items))
    }
}
