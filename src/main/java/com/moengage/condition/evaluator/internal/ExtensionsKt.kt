/*
 * Converts a string-keyed map of arbitrary values into a kotlinx JsonObject, encoding each value
 * through AnySerializer inside a standard map serializer.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.internal.serializer.AnySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal fun Map<String, Any>.toJsonObject(): JsonObject {
    return Json.encodeToJsonElement(
        MapSerializer(String.serializer(), AnySerializer()),
        this
    ).jsonObject
}
