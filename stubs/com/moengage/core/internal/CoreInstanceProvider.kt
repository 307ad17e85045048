// Stand-in for MoEngage's per-instance core objects (SDK not served from Maven Central): the
// repository and analytics handler of an SDK instance.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.analytics.AnalyticsHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.repository.CoreRepository

object CoreInstanceProvider {

    private val analyticsHandlers = mutableMapOf<String, AnalyticsHandler>()

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): CoreRepository =
        CoreRepository(context.applicationContext, sdkInstance)

    @Suppress("UNUSED_PARAMETER")
    fun getAnalyticsHandlerForInstance(context: Context, sdkInstance: SdkInstance): AnalyticsHandler =
        synchronized(analyticsHandlers) {
            analyticsHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { AnalyticsHandler() }
        }
}
