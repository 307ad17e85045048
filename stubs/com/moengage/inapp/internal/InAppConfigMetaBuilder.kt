// Stand-in for MoEngage's in-app config builder (SDK not served from Maven Central).
package com.moengage.inapp.internal

import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta

fun CampaignPayload.toInAppConfigMeta(sdkInstance: SdkInstance): InAppConfigMeta =
    InAppConfigMeta(sdkInstance.instanceMeta.instanceId, campaignId)
