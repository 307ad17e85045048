/*
 * Applies one campaign attribute filter, fixed at construction, to a tracked event's attributes.
 * evaluate looks up the attribute by the filter's name and picks a per-type Evaluator from the
 * filter's dataType. It then inverts the typed result when the filter is negated. Missing event
 * data and missing attributes are settled here, before any typed evaluator runs.
 */
package com.moengage.condition.evaluator.internal

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator
import com.moengage.condition.evaluator.internal.evaluators.Evaluator
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedDataType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import kotlinx.serialization.json.JsonObject

internal class FilterConditionEvaluator(private val campaignAttributeFilter: AttributeFilter) {

    private val tag = "ConditionEvaluator_FilterConditionEvaluator"

    /**
     * A fresh evaluator is created on each call, and the when covers every SupportedDataType, so a
     * new data type needs a branch here.
     */
    private fun getDataTypeEvaluator(type: SupportedDataType): Evaluator {
        return when (type) {
            SupportedDataType.STRING -> StringEvaluator()
            SupportedDataType.BOOL -> BoolEvaluator()
            SupportedDataType.DOUBLE -> DoubleEvaluator()
            SupportedDataType.ARRAY_STRING -> StringArrayEvaluator()
            SupportedDataType.ARRAY_DOUBLE -> DoubleArrayEvaluator()
            SupportedDataType.DATE -> DateEvaluator()
        }
    }

    fun evaluate(trackedEventAttributes: JsonObject?): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // With no attributes at all, the result is just the negate flag: a negated filter passes
        // and a plain one fails.
        if (trackedEventAttributes == null) {
            LoggerHandler.log {
                "$tag evaluate(): tracked attribute filter null with negate ${
                    campaignAttributeFilter.negate
                }"
            }
            return campaignAttributeFilter.negate
        }

        val trackedValue = trackedEventAttributes[campaignAttributeFilter.name]
        // A missing attribute fails every filter except a negated EXISTS. Other negated filters
        // also fail here rather than being inverted.
        if (trackedValue == null) {
            LoggerHandler.log { "$tag evaluate(): no value exist for ${campaignAttributeFilter.name}" }
            if (campaignAttributeFilter.operator == SupportedOperator.EXISTS && campaignAttributeFilter.negate) {
                return true
            }
            return false
        }

        // A filter without a dataType counts as not matching before negation, so with negate set
        // it ends up true.
        val isFilterMatches = campaignAttributeFilter.dataType?.let {
            getDataTypeEvaluator(it).evaluate(campaignAttributeFilter, trackedValue)
        } ?: false

        LoggerHandler.log {
            "$tag evaluate(): isFilterSatisfied = $isFilterMatches, negate = ${
                campaignAttributeFilter.negate
            }"
        }

        return if (campaignAttributeFilter.negate) isFilterMatches.not() else isFilterMatches
    }
}
