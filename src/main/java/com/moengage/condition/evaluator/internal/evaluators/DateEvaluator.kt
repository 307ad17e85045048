/*
 * Evaluates date filters by wrapping the tracked value in DateTimeDataType as an absolute date. It
 * compares that date with filter dates parsed according to the filter's valueType. TODAY and
 * EXISTS, which need no filter value, are handled first. The remaining operators compare against
 * value, value1 or the current time, read from the system clock in the device's default time zone.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.DateValueType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.DateTimeDataType
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class DateEvaluator : Evaluator {

    private val tag = "ConditionEvaluator_DateEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        // A missing valueType fails every operator, EXISTS included, because the filter dates are
        // parsed with it.
        if (campaignAttributeFilter.valueType == null) {
            LoggerHandler.log { "$tag evaluate(): valueType can't be null for date type" }
            return false
        }

        // The tracked side is always parsed as ABSOLUTE, whatever the filter's valueType is.
        val dateTimeDataType = DateTimeDataType(
            trackedEventAttributes.jsonPrimitive.content,
            DateValueType.ABSOLUTE,
        )

        // With no filter value, TODAY compares the tracked date with the current local date-time,
        // EXISTS passes, and every other operator fails.
        if (campaignAttributeFilter.value == null) {
            return when (campaignAttributeFilter.operator) {
                SupportedOperator.TODAY -> dateTimeDataType.on(
                    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                )

                SupportedOperator.EXISTS -> true
                else -> return false
            }
        }

        val value = DateTimeDataType(
            campaignAttributeFilter.value.jsonPrimitive.content,
            campaignAttributeFilter.valueType
        ).getValue()
        return when (campaignAttributeFilter.operator) {
            SupportedOperator.BEFORE -> dateTimeDataType.before(value)
            SupportedOperator.AFTER -> dateTimeDataType.after(value)
            SupportedOperator.ON -> dateTimeDataType.on(value)
            SupportedOperator.BETWEEN -> {
                // BETWEEN needs both bounds: value is passed as the first argument of isBetween
                // and value1 as the second.
                if (campaignAttributeFilter.value1 == null) {
                    LoggerHandler.log { "$tag evaluate(): value1 can't be null for between operator" }
                    return false
                }

                val value1 = DateTimeDataType(
                    campaignAttributeFilter.value1.jsonPrimitive.content,
                    campaignAttributeFilter.valueType
                ).getValue()
                dateTimeDataType.isBetween(value, value1)
            }

            // IN_THE_LAST checks the range from the filter date up to now. IN_THE_NEXT, below,
            // checks the range from now up to the filter date.
            SupportedOperator.IN_THE_LAST -> dateTimeDataType.isBetween(
                value,
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            )

            SupportedOperator.IN_THE_NEXT -> dateTimeDataType.isBetween(
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                value
            )

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
