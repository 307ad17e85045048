/*
 * Evaluates numeric filters against a tracked JSON array of numbers. The array is wrapped as
 * DoubleArrayDataType, and each operator is applied with an ANY_OF or ALL_OF quantifier.
 * Comparison operators delegate to the data type, while IN is computed here against a list of
 * filter numbers.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DoubleArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.DoubleDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class DoubleArrayEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_DoubleArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val filterValue = campaignAttributeFilter.value
        // Without a filter value, only EXISTS passes, and this check runs before the tracked
        // element is read as an array.
        if (filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // jsonArray throws if the tracked value is not an array, and double throws for any element
        // whose content is not numeric.
        val trackedValue = DoubleArrayDataType(
            trackedEventAttributes.jsonArray.map {
                DoubleDataType(it.jsonPrimitive.double)
            }
        )

        // An empty tracked array fails every operator, EXISTS included, before the quantifier is
        // considered.
        if (trackedValue.getValue().isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }

        // A negated filter is forced to ANY_OF, and a missing arrayFilterType also defaults to it.
        // FilterConditionEvaluator then inverts the result, so a negated IN passes only when no
        // tracked element is among the filter values.
        val arrayFilterType =
            if (campaignAttributeFilter.negate || campaignAttributeFilter.arrayFilterType == null) {
                ArrayFilterType.ANY_OF
            } else campaignAttributeFilter.arrayFilterType

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedValue.isEqual(filterValue.jsonPrimitive.double, arrayFilterType)
            }

            SupportedOperator.LESS_THAN -> {
                trackedValue.isLessThan(filterValue.jsonPrimitive.double, arrayFilterType)
            }

            SupportedOperator.GREATER_THAN -> {
                trackedValue.isGreaterThan(filterValue.jsonPrimitive.double, arrayFilterType)
            }

            SupportedOperator.BETWEEN -> {
                if (campaignAttributeFilter.value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }
                trackedValue.isInBetween(
                    filterValue.jsonPrimitive.double,
                    campaignAttributeFilter.value1.jsonPrimitive.double,
                    arrayFilterType
                )
            }

            SupportedOperator.IN -> {
                val filterValues = filterValue.jsonArray.map {
                    it.jsonPrimitive.double
                }

                // Example: tracked [1, 2] with filter values [2, 3]. ANY_OF returns true at
                // element 2, while ALL_OF returns false at element 1.
                for (value in trackedValue.getValue()) {
                    val result = value.getValue() in filterValues

                    if (result && arrayFilterType == ArrayFilterType.ANY_OF) {
                        return true
                    } else if (!result && arrayFilterType == ArrayFilterType.ALL_OF) {
                        return false
                    }
                }
                // Reached only when the loop did not return early: for ALL_OF every element
                // matched, and for ANY_OF none did.
                arrayFilterType == ArrayFilterType.ALL_OF
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
