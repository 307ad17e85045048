/*
 * Holds what a campaigns fetch sends on top of fields copied from an existing BaseRequest;
 * buildCampaignsPayload leaves out empty campaigns, contexts and identifiers.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.DeviceType
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.inapp.internal.model.meta.InAppCampaign
import kotlinx.serialization.json.JsonObject

internal class CampaignsRequest(
    baseRequest: BaseRequest,
    val campaigns: List<InAppCampaign> = emptyList(),
    val screenName: String,
    val contexts: Set<String> = setOf(),
    val deviceType: DeviceType,
    val userIdentifiers: JsonObject,
) : BaseRequest(baseRequest = baseRequest)
