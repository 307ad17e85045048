// Stand-in for MoEngage's HTML in-app config (SDK not served from Maven Central): the SDK instance,
// campaign and its index among the shown in-apps.
package com.moengage.inapp.internal.model.configmeta

import com.moengage.inapp.internal.model.HtmlCampaignPayload

open class HtmlInAppConfigMeta(
    val instanceId: String,
    open val campaignPayload: HtmlCampaignPayload,
    val index: Int
)
