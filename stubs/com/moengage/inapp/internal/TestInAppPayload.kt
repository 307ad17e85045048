// Stand-in for MoEngage's test in-app payload (SDK not served from Maven Central): the test
// campaign's id and attributes.
package com.moengage.inapp.internal

import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.inapp.internal.model.network.TestInAppMeta
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun testInAppDataPayloadFromMeta(meta: TestInAppMeta): JsonObject = buildJsonObject {
    put("campaign_id", meta.campaignId)
    put("attributes", meta.attributes.toJsonObject())
}
