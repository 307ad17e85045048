/*
 * Enum of the operator keywords a condition can carry, decoded from camelCase JSON strings; a
 * constant can be renamed without changing what JSON decodes, but editing a @SerialName changes
 * which input string it accepts.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SupportedOperator {
    /**
     * The wire keyword "is" maps to EQUAL_TO; there is no constant named IS.
     */
    @SerialName("is") EQUAL_TO,
    @SerialName("lessThan") LESS_THAN,
    @SerialName("greaterThan") GREATER_THAN,
    @SerialName("between") BETWEEN,
    @SerialName("in") IN,
    @SerialName("exists") EXISTS,
    @SerialName("contains") CONTAINS,
    @SerialName("containsInTheFollowing") CONTAINS_IN_THE_FOLLOWING,
    @SerialName("startsWith") STARTS_WITH,
    @SerialName("startsWithInTheFollowing") STARTS_WITH_IN_THE_FOLLOWING,
    @SerialName("endsWith") ENDS_WITH,
    @SerialName("endsWithInTheFollowing") ENDS_WITH_IN_THE_FOLLOWING,
    @SerialName("inTheLast") IN_THE_LAST,
    @SerialName("inTheNext") IN_THE_NEXT,
    @SerialName("after") AFTER,
    @SerialName("before") BEFORE,
    @SerialName("on") ON,
    @SerialName("today") TODAY,
    @SerialName("empty") EMPTY,
}
