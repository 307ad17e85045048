package com.galnoto.dorrotro.bx2.home

import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment

/**
 * Base of the home pages that the launcher hosts. The home's items are cached across visits in
 * AppSettings (lists by name, components to refresh or awaiting their API); they depend on who is
 * signed in, so the launcher drops them on sign-out and the home loads afresh.
 */
open class HomeFragment : BaseFragment() {

    /** Forgets the cached home items, so the next load asks the backend again. */
    open fun clearCachedData() {
        AppSettings.namedLists.clear()
        AppSettings.components.clear()
        AppSettings.pendingComponents.clear()
    }
}
