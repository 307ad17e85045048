/*
 * Enum decoded from "relative_past", "relative_future" or "absolute"; the constant names differ
 * from these wire strings, so JSON uses the @SerialName values.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DateValueType {
    @SerialName("relative_past") PAST,
    @SerialName("relative_future") FUTURE,
    @SerialName("absolute") ABSOLUTE,
}
