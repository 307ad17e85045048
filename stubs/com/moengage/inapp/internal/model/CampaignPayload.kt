// Stand-in for MoEngage's in-app campaign payloads (SDK not served from Maven Central).
package com.moengage.inapp.internal.model

abstract class CampaignPayload(val campaignId: String)

/** An HTML in-app: its page and assets lie in the campaign's HTML folder. */
open class HtmlCampaignPayload(campaignId: String) : CampaignPayload(campaignId)
