// Stand-in for MoEngage's JSON converters (SDK not served from Maven Central): an org.json object as
// a kotlinx.serialization JSON tree.
package com.moengage.core.internal.serializers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject

fun JSONObject.toJsonElement(): JsonElement = Json.parseToJsonElement(toString())

fun JSONObject.toJsonObject(): JsonObject = toJsonElement().jsonObject
