// Stand-in for MoEngage's in-app campaign payloads (SDK not served from Maven Central).
package com.moengage.inapp.internal.model

import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.model.enums.InAppPosition

abstract class CampaignPayload(val campaignId: String)

/** An HTML in-app: its page and assets lie in the campaign's HTML folder. */
open class HtmlCampaignPayload(campaignId: String) : CampaignPayload(campaignId)

/** An HTML nudge: sized and placed on the screen by its style and position. */
internal class HtmlNudgeCampaignPayload(
    campaignId: String,
    val containerId: Int,
    val htmlNudgeStyle: com.moengage.inapp.internal.model.style.HtmlNudgeStyle,
    val position: com.moengage.inapp.model.enums.InAppPosition
) : HtmlCampaignPayload(campaignId)

/**
 * A native in-app: its views are built from its primary container. The template is POP_UP,
 * FULL_SCREEN or NON_INTRUSIVE (a nudge, placed at its position); alignment places a pop-up.
 */
class NativeCampaignPayload(
    campaignId: String,
    val primaryContainer: InAppContainer?,
    val templateType: String = "POP_UP",
    val alignment: ViewAlignment = ViewAlignment.CENTER,
    val position: InAppPosition = InAppPosition.BOTTOM
) : CampaignPayload(campaignId)
