// Stand-in for MoEngage's in-app instance provider (SDK not served from Maven Central): each SDK
// instance's in-app controller and delivery logger. The controller holds back in-apps while a user
// logs out, marks the campaigns for a new fetch once the user has changed, and its view handler
// takes a shown in-app off the screen. The delivery logger counts each campaign's delivery stats.
package com.moengage.inapp.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta

object InAppInstanceProvider {

    private val controllers = mutableMapOf<String, InAppController>()
    private val deliveryLoggers = mutableMapOf<String, DeliveryLogger>()

    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }
    }

    fun getDeliveryLoggerForInstance(sdkInstance: SdkInstance): DeliveryLogger = synchronized(deliveryLoggers) {
        deliveryLoggers.getOrPut(sdkInstance.instanceMeta.instanceId) { DeliveryLogger(sdkInstance) }
    }
}

class DeliveryLogger(private val sdkInstance: SdkInstance) {

    private val stats = mutableMapOf<String, MutableMap<String, Int>>()

    fun updateStatForCampaign(payload: CampaignPayload, statKey: String) = synchronized(stats) {
        sdkInstance.logger.log { "InApp_DeliveryLogger updateStatForCampaign() : ${payload.campaignId} $statKey" }
        val campaignStats = stats.getOrPut(payload.campaignId) { mutableMapOf() }
        campaignStats[statKey] = (campaignStats[statKey] ?: 0) + 1
    }

    /** How often the stat was recorded for the campaign. */
    fun getStatCount(campaignId: String, statKey: String): Int = synchronized(stats) { stats[campaignId]?.get(statKey) ?: 0 }
}

class ViewHandler(private val sdkInstance: SdkInstance) {

    /** Takes the in-app's view off the screen, on the main thread. */
    @Suppress("UNUSED_PARAMETER")
    fun dismissInApp(context: Context, inAppConfigMeta: InAppConfigMeta, inAppView: View) {
        sdkInstance.logger.log { "InApp_ViewHandler dismissInApp() : ${inAppConfigMeta.campaignId}" }
        Handler(Looper.getMainLooper()).post { (inAppView.parent as? ViewGroup)?.removeView(inAppView) }
    }
}

class InAppController(private val sdkInstance: SdkInstance) {

    val viewHandler = ViewHandler(sdkInstance)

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
