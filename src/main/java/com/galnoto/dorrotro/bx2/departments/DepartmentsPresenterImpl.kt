package com.galnoto.dorrotro.bx2.departments

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.home.ScreenTracker
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * Loads a department's page: every page of its sections from the backend (kept in
 * DepartmentsDataStore while the page is open), titled by the link's title, else the department's
 * name in the user's language. The departments the backend names become DepartmentManager's, the
 * shown one selected, for the product lists' department drop-down. No answer shows the
 * no-internet view, an error answer the API-error view.
 */
class DepartmentsPresenterImpl(private val view: DepartmentsView) : DepartmentsPresenter, ApiResponseListener {

    private var department = ""
    private var title: String? = null
    private val items = ArrayList<RecyclerItem>()
    private var nextIndex = 0

    override fun start(args: NavigationArgs) {
        val bundle = args.toBundle()
        val link = bundle.getString("navigationIdentifier") ?: bundle.getString("URL") ?: ""
        department = bundle.getString("department")
            ?: link.substringAfter("/department/", "").substringBefore('?').substringBefore('/')
        title = bundle.getString(AppConstants.PAGE_TITLE)
        val cached = DepartmentsDataStore.get(department)
        if (cached != null) {
            if (title.isNullOrEmpty()) {
                title = DepartmentManager.departments.firstOrNull { it.url == "/c/$department" }?.label
            }
            view.setTitle(title)
            view.showDepartments(cached)
            return
        }
        items.clear()
        nextIndex = 0
        view.showProgressView()
        GeocodeApi.fetchHomePage(this, department, nextIndex)
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (!view.isViewAlive()) {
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
            val departments = ArrayList<DepartmentItem>()
            for (node in page.path("departments")) {
                val english = node.path("title_en").asText("")
                val name = if (arabic) node.path("title_ar").asText("").ifEmpty { english } else english
                val item = DepartmentItem(name, "/c/" + node.path("code").asText())
                departments.add(item)
                if (node.path("code").asText() == department) {
                    DepartmentManager.selectedDepartment = item
                    if (title.isNullOrEmpty()) {
                        title = name
                    }
                }
            }
            DepartmentManager.departments = departments
            view.setTitle(title)
        }
        items.addAll(ScreenTracker.buildPageItems(page.path("components"), arabic, AppSettings.isLoggedIn))
        nextIndex++
        if (page.path("hasMore").asBoolean(false)) {
            GeocodeApi.fetchHomePage(this, department, nextIndex)
            return
        }
        DepartmentsDataStore.put(department, ArrayList(items))
        view.hideProgressView()
        view.showDepartments(ArrayList(items))
    }
}
