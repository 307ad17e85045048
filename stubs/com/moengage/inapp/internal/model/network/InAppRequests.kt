// Stand-in for MoEngage's in-app request models (SDK not served from Maven Central): the parts of the
// single-campaign, in-app meta and stats requests.
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.inapp.internal.model.meta.CampaignContext
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

/** The event that triggered a campaign. */
class TriggerRequestMeta(val eventName: String, val attributes: JSONObject, val timeStamp: String)

/** A test in-app's campaign and the attributes it is tried with. */
class TestInAppMeta(val campaignId: String, val attributes: JSONObject)

class CampaignRequest(
    baseRequest: BaseRequest,
    val userIdentifiers: JsonObject,
    val screenName: String?,
    val contextList: Set<String>?,
    val triggerMeta: TriggerRequestMeta?,
    val campaignContext: CampaignContext?
) : BaseRequest(baseRequest)

class InAppMetaRequest(
    baseRequest: BaseRequest,
    val testInAppMeta: TestInAppMeta?,
    val inSessionAttributes: JsonObject,
    val currentUserIdentifiers: JsonObject
) : BaseRequest(baseRequest)

/** Delivery stats of the in-apps, as the JSON sent. */
class CampaignStats(val statsJson: JSONObject)

class StatsUploadRequest(baseRequest: BaseRequest, val stat: CampaignStats) : BaseRequest(baseRequest)
