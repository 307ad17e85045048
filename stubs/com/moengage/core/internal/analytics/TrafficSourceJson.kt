// Stand-in for MoEngage's traffic source serialiser (SDK not served from Maven Central): a session's
// source as JSON, or null for an empty one.
package com.moengage.core.internal.analytics

import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.core.internal.model.analytics.TrafficSourceKt
import org.json.JSONObject

fun trafficSourceToJson(source: TrafficSource?): JSONObject? {
    if (source == null || TrafficSourceKt.isEmpty(source)) return null
    val json = JSONObject()
    source.source?.let { json.put("source", it) }
    source.medium?.let { json.put("medium", it) }
    source.campaignName?.let { json.put("campaign_name", it) }
    source.campaignId?.let { json.put("campaign_id", it) }
    source.content?.let { json.put("content", it) }
    source.term?.let { json.put("term", it) }
    if (source.extras.isNotEmpty()) json.put("extras", JSONObject(source.extras))
    return json
}
