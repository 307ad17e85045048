/*
 * Helpers for decoding JSON elements into models and for normalizing string case.
 */
package com.moengage.condition.evaluator.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal inline fun <T> decodeJsonElement(serializer: DeserializationStrategy<T>, value: JsonElement): T {
    return Json {
        encodeDefaults = true
        // explicitNulls = false lets absent keys decode to null for nullable properties; a new
        // Json instance is built on every call.
        explicitNulls = false
    }.decodeFromJsonElement(serializer, value)
}

internal fun String.getCaseSensitiveValue(isCaseSensitive: Boolean): String {
    return if (isCaseSensitive) this else this.lowercase()
}
