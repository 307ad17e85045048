/*
 * Enum of the operators that join a condition's filters, with the JSON strings of
 * "filter_operator".
 */
package com.moengage.condition.evaluator.internal.model

internal enum class SupportedFilterOperator(val value: String) {
    OR("or"),
    AND("and"),
}
