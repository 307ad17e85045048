/*
 * Decides whether a tracked numeric event attribute satisfies one campaign attribute filter. The
 * tracked JSON primitive is read as a double and wrapped in DoubleDataType, whose methods handle
 * equal-to, less-than, greater-than and between, while the IN case compares raw doubles here.
 * Filter values are parsed inside each operator branch, and nothing here catches errors, so a
 * non-numeric or wrongly shaped JSON value throws from the kotlinx accessors instead of returning
 * false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_DoubleEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        val value = campaignAttributeFilter.value

        // A missing filter value can only satisfy EXISTS, and on this path the tracked attribute
        // is never parsed, so even a non-numeric tracked value yields true for EXISTS.
        if (value == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        val trackedDoubleValue = DoubleDataType(trackedEventAttributes.jsonPrimitive.double)

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> trackedDoubleValue.isEqual(value.jsonPrimitive.double)
            SupportedOperator.LESS_THAN -> trackedDoubleValue.isLessThan(value.jsonPrimitive.double)
            SupportedOperator.GREATER_THAN -> trackedDoubleValue.isGreaterThan(value.jsonPrimitive.double)
            SupportedOperator.BETWEEN -> {
                val value1 = campaignAttributeFilter.value1

                // BETWEEN needs both bounds, with value passed first and value1 second; a missing
                // value1 fails the filter instead of throwing.
                if (value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                trackedDoubleValue.isInBetween(
                    value.jsonPrimitive.double,
                    value1.jsonPrimitive.double
                )
            }

            SupportedOperator.IN -> {
                // value must be a JSON array here, and return exits evaluate from inside the
                // inline forEach at the first equal entry; e.g. tracked 2.0 against [1, 2] matches
                // because "2" parses to 2.0, while an empty array gives false.
                value.jsonArray.forEach {
                    if (it.jsonPrimitive.double == trackedDoubleValue.getValue()) {
                        return true
                    }
                }
                return false
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                return false
            }
        }
    }
}
