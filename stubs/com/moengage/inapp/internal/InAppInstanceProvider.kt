// Stand-in for MoEngage's in-app instance provider (SDK not served from Maven Central): each SDK
// instance's in-app controller. The controller holds back in-apps while a user logs out and marks
// the campaigns for a new fetch once the user has changed.
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserStateData

object InAppInstanceProvider {

    private val controllers = mutableMapOf<String, InAppController>()

    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }
    }
}

class InAppController(private val sdkInstance: SdkInstance) {

    /** True from a logout's start to its end: no in-app is shown then. */
    var isLogoutInProgress = false
        private set

    /** True once the user has changed: the campaigns held are the former user's. */
    var isCampaignSyncRequired = false
        private set

    @Suppress("UNUSED_PARAMETER")
    fun onLogout(context: Context) {
        sdkInstance.logger.log { "InApp_InAppController onLogout() : " }
        isLogoutInProgress = true
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLogoutComplete(context: Context, data: UserStateData) {
        sdkInstance.logger.log { "InApp_InAppController onLogoutComplete() : $data" }
        isLogoutInProgress = false
        isCampaignSyncRequired = true
    }

    @Suppress("UNUSED_PARAMETER")
    fun onUserStateChange(context: Context, data: UserStateData) {
        sdkInstance.logger.log { "InApp_InAppController onUserStateChange() : $data" }
        isCampaignSyncRequired = true
    }
}
