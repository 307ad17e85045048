/*
 * Enum of the data types a condition can declare, decoded from JSON strings; note the wire name
 * "datetime" maps to DATE, not DATETIME.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SupportedDataType {
    @SerialName("string") STRING,
    @SerialName("double") DOUBLE,
    @SerialName("bool") BOOL,
    @SerialName("datetime") DATE,
    @SerialName("array_string") ARRAY_STRING,
    @SerialName("array_double") ARRAY_DOUBLE,
}
