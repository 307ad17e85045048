/*
 * Serializable map of identity keys to raw JSON values, left undecoded.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class UserIdentityData(
    val identity: Map<String, JsonElement>
)
