// Stand-in for MoEngage's stored in-app campaign (SDK not served from Maven Central): its id and the
// context it was created in.
package com.moengage.inapp.internal.model.meta

import org.json.JSONObject

class CampaignContext(val payload: JSONObject)

class CampaignMeta(val campaignId: String, val campaignContext: CampaignContext?)

class InAppCampaign(val campaignMeta: CampaignMeta)
