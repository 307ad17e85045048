// Stand-in for MoEngage's in-app view engine base (SDK not served from Maven Central).
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.View
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta

abstract class BaseViewEngine(
    val context: Context,
    open val payload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {
    /** Builds the in-app's view, or null when it can't be built. */
    abstract fun createInApp(): View?
}
