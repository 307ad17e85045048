// Stand-in for MoEngage's analytics handler (SDK not served from Maven Central): an SDK instance's
// current user session.
package com.moengage.core.internal.analytics

import com.moengage.core.internal.model.analytics.UserSession

class AnalyticsHandler {

    private var session: UserSession? = null

    fun getSession(): UserSession? = session

    fun onSessionStart(session: UserSession) {
        this.session = session
    }
}
