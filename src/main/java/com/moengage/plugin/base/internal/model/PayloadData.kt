/*
 * Serializable InstanceMeta, read from the JSON key accountMeta, paired with nullable raw JSON
 * data.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class PayloadData(
    @SerialName("accountMeta") val instanceMeta: InstanceMeta,
    val data: JsonElement?
)
