// Stand-in for MoEngage's self-handled campaign (SDK not served from Maven Central): a campaign's id
// and the payload the app shows itself.
package com.moengage.inapp.model

data class SelfHandledCampaignData(val campaignId: String, val payload: String)
