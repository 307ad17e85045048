/*
 * Turns in-app request models into JSON request bodies, with one method per request type. Each
 * method builds a single object and adds an optional key only when its source value is present and
 * non-empty, so missing data leaves the key out instead of sending null or an empty value. Query
 * params come from each request's defaultParams builder, which is built afresh for every payload.
 */
package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.serializers.toJsonElement
import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.inapp.internal.testInAppDataPayloadFromMeta
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.network.CampaignsRequest
import com.moengage.inapp.internal.model.network.InAppMetaRequest
import com.moengage.inapp.internal.model.network.StatsUploadRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class PayloadBuilder {

    /**
     * Carries only the identifiers key, so a request with no identifiers yields the empty object
     * {}.
     */
    fun buildTestPayloadCall(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            if (campaignRequest.userIdentifiers.isNotEmpty()) {
                put("identifiers", campaignRequest.userIdentifiers)
            }
        }
    }

    /**
     * Both keys are always written, converted from the request's stat JSON and its default params.
     */
    fun buildStatsPayload(request: StatsUploadRequest): JsonObject {
        return buildJsonObject {
            put("stats", request.stat.statsJson.toJsonObject())
            put("query_params", request.defaultParams.build().toJsonObject())
        }
    }

    /**
     * query_params and user_session_attributes are always present, test_data appears only when
     * test meta is set, and identifiers appears only when non-empty.
     */
    fun buildInAppMetaPayload(requestMeta: InAppMetaRequest): JsonObject {
        return buildJsonObject {
            put("query_params", requestMeta.defaultParams.build().toJsonObject())
            if (requestMeta.testInAppMeta != null) {
                put("test_data", testInAppDataPayloadFromMeta(requestMeta.testInAppMeta))
            }
            put("user_session_attributes", requestMeta.inSessionAttributes)
            if (requestMeta.currentUserIdentifiers.isNotEmpty()) {
                put("identifiers", requestMeta.currentUserIdentifiers)
            }
        }
    }

    /**
     * Example: screen "home", contexts {a, b}, no identifiers and no campaigns gives only
     * query_params, screen_name "home" and contexts ["a","b"].
     */
    fun buildCampaignsPayload(request: CampaignsRequest): JsonObject {
        return buildJsonObject {
            put("query_params", request.defaultParams.build().toJsonObject())
            // isNotBlank also skips names made only of whitespace.
            if (request.screenName.isNotBlank()) {
                put("screen_name", request.screenName)
            }
            if (request.contexts.isNotEmpty()) {
                // The array keeps the set's iteration order.
                put("contexts", buildJsonArray { request.contexts.forEach { add(it) } })
            }
            if (request.userIdentifiers.isNotEmpty()) {
                put("identifiers", request.userIdentifiers)
            }
            // Each campaign becomes {campaign_id, campaign_context}, and campaign_context is left
            // out when the campaign has none.
            if (request.campaigns.isNotEmpty()) {
                val array = buildJsonArray {
                    request.campaigns.forEach {
                        add(
                            buildJsonObject {
                                put("campaign_id", it.campaignMeta.campaignId)
                                it.campaignMeta.campaignContext?.let { context ->
                                    put(
                                        "campaign_context",
                                        context.payload.toJsonObject()
                                    )
                                }
                            }
                        )
                    }
                }
                put("campaigns", array)
            }
        }
    }

    fun buildCampaignPayload(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            // The event object is written only for triggered requests, holding the trigger's name,
            // time and attributes.
            campaignRequest.triggerMeta?.let {
                put(
                    "event",
                    buildJsonObject {
                        put("name", it.eventName)
                        put("time", it.timeStamp)
                        put("attributes", it.attributes.toJsonElement())
                    }
                )
            }
            if (campaignRequest.userIdentifiers.isNotEmpty()) {
                put("identifiers", campaignRequest.userIdentifiers)
            }
            put("query_params", campaignRequest.defaultParams.build().toJsonElement())
            // screenName and contextList may be null here, so null-aware checks skip null or blank
            // names and null or empty lists.
            if (!campaignRequest.screenName.isNullOrBlank()) {
                put("screen_name", campaignRequest.screenName)
            }

            if (!campaignRequest.contextList.isNullOrEmpty()) {
                put(
                    "contexts",
                    buildJsonArray {
                        campaignRequest.contextList.forEach { context ->
                            add(context)
                        }
                    }
                )
            }
            // campaign_context is added only when the request carries one, as its payload
            // converted to JSON.
            campaignRequest.campaignContext?.let {
                put("campaign_context", it.payload.toJsonElement())
            }
        }
    }
}
