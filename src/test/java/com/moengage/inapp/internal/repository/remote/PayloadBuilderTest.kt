package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.model.DeviceType
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.utils.JsonBuilder
import com.moengage.inapp.internal.model.meta.CampaignContext
import com.moengage.inapp.internal.model.meta.CampaignMeta
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.network.CampaignsRequest
import com.moengage.inapp.internal.model.network.TriggerRequestMeta
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In-app request bodies built from a request's parts; empty parts are left out. */
@RunWith(RobolectricTestRunner::class)
class PayloadBuilderTest {

    private val base = BaseRequest(JsonBuilder(JSONObject().put("app_id", "app1")))
    private val identifiers = buildJsonObject { put("uid", "u1") }

    @Test
    fun campaignsPayloadCarriesScreenContextsIdentifiersAndCampaigns() {
        val request = CampaignsRequest(
            base,
            campaigns = listOf(
                InAppCampaign(CampaignMeta("c1", CampaignContext(JSONObject().put("cid", "x")))),
                InAppCampaign(CampaignMeta("c2", null))
            ),
            screenName = "Home",
            contexts = linkedSetOf("sale", "women"),
            deviceType = DeviceType.MOBILE,
            userIdentifiers = identifiers
        )
        assertEquals(
            Json.parseToJsonElement(
                """{"query_params":{"app_id":"app1"},"screen_name":"Home","contexts":["sale","women"],
                "identifiers":{"uid":"u1"},"campaigns":[{"campaign_id":"c1","campaign_context":{"cid":"x"}},{"campaign_id":"c2"}]}"""
            ),
            PayloadBuilder().buildCampaignsPayload(request)
        )

        val bare = CampaignsRequest(base, screenName = " ", deviceType = DeviceType.TABLET, userIdentifiers = JsonObject(emptyMap()))
        assertEquals(Json.parseToJsonElement("""{"query_params":{"app_id":"app1"}}"""), PayloadBuilder().buildCampaignsPayload(bare))
    }

    @Test
    fun campaignPayloadCarriesTheTriggeringEventAndTopLevelContext() {
        val request = CampaignRequest(
            base, identifiers, null, emptySet(),
            TriggerRequestMeta("ADD_TO_CART", JSONObject().put("item", JSONObject().put("qty", 2)), "2024-05-10T10:00:00Z"),
            CampaignContext(JSONObject().put("cid", "y"))
        )
        assertEquals(
            Json.parseToJsonElement(
                """{"event":{"name":"ADD_TO_CART","time":"2024-05-10T10:00:00Z","attributes":{"item":{"qty":2}}},
                "identifiers":{"uid":"u1"},"query_params":{"app_id":"app1"},"campaign_context":{"cid":"y"}}"""
            ),
            PayloadBuilder().buildCampaignPayload(request)
        )
    }
}
