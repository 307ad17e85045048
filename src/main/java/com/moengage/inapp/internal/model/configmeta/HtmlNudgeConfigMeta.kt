/*
 * Config for an HTML nudge that adds its screen position and narrows the campaign payload type,
 * passing the rest to the base.
 */
package com.moengage.inapp.internal.model.configmeta

import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.model.enums.InAppPosition

internal class HtmlNudgeConfigMeta(
    instanceId: String,
    val position: InAppPosition,
    override val campaignPayload: HtmlNudgeCampaignPayload,
    index: Int,
) : HtmlInAppConfigMeta(instanceId, campaignPayload, index)
