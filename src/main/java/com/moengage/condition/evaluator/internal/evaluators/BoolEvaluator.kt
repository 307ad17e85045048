/*
 * Evaluates a boolean filter against one tracked JSON value. Only EQUAL_TO and EXISTS are
 * supported; every other operator yields false.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.BoolDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

internal class BoolEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_BoolEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val filterValue = campaignAttributeFilter.value
        // With no filter value, only EXISTS can pass, and the tracked value is never inspected.
        if (filterValue == null) {
            LoggerHandler.log { "$tag evaluate(): filter value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                // Both sides are read with kotlinx's boolean accessor, which throws when the
                // content is not true or false, so a tracked "yes" raises an exception instead of
                // returning false.
                BoolDataType(trackedEventAttributes.jsonPrimitive.boolean).isEqual(
                    filterValue.jsonPrimitive.boolean
                )
            }

            SupportedOperator.EXISTS -> {
                true
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
