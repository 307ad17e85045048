/*
 * Decides whether a tracked attribute holding a JSON array of strings satisfies one campaign
 * attribute filter. Each tracked element becomes a StringDataType carrying the filter's
 * caseSensitive flag, and these are wrapped in StringArrayDataType. Each campaign string is passed
 * through getCaseSensitiveValue with the same flag before comparison. The array filter type
 * decides whether one element or every element must match: the single-value operators hand it to
 * StringArrayDataType, while IN applies it in its own loop.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringArrayDataType
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringArrayEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringArrayEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }
        val campaignValue = campaignAttributeFilter.value
        val caseSensitive = campaignAttributeFilter.caseSensitive

        // Both the value and caseSensitive are needed to compare, so when either is absent only an
        // EXISTS filter passes, and the tracked array is not read.
        if (campaignValue == null || caseSensitive == null) {
            LoggerHandler.log { "$tag evaluate(): filter value or caseSensitive or arrayFilterType is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // The elvis binds to the else branch only: a negated filter always uses ANY_OF, otherwise
        // the filter's own type is used, and a missing one defaults to ANY_OF.
        val arrayFilterType =
            if (campaignAttributeFilter.negate) ArrayFilterType.ANY_OF else campaignAttributeFilter.arrayFilterType
                ?: ArrayFilterType.ANY_OF

        // jsonArray throws if the tracked attribute is not an array, and jsonPrimitive throws for
        // a nested array or object; content gives each primitive's text, so numbers and booleans
        // are compared as strings.
        val trackedStringArrayValue =
            StringArrayDataType(trackedEventAttributes.jsonArray.map {
                StringDataType(
                    it.jsonPrimitive.content, caseSensitive
                )
            })

        // An empty tracked array fails every operator before dispatch, which also stops the IN
        // loop below from returning true for ALL_OF when there are no elements at all.
        if (trackedStringArrayValue.getValue().isEmpty()) {
            LoggerHandler.log { "$tag evaluate(): tracked value is empty" }
            return false
        }

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedStringArrayValue.isEqual(
                    campaignValue.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    ), arrayFilterType
                )
            }

            SupportedOperator.CONTAINS -> {
                trackedStringArrayValue.contains(
                    campaignValue.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    ),
                    arrayFilterType
                )
            }

            SupportedOperator.STARTS_WITH -> {
                trackedStringArrayValue.startsWith(
                    campaignValue.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    ), arrayFilterType
                )
            }

            SupportedOperator.ENDS_WITH -> {
                trackedStringArrayValue.endsWith(
                    campaignValue.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                    , arrayFilterType
                )
            }

            SupportedOperator.IN -> {
                // The campaign value must be a JSON array; its entries are normalised once, up
                // front, and are then matched by exact list equality against each tracked
                // element's getValue().
                val campaignValueList = campaignValue.jsonArray.map {
                    it.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                }

                // Check for each element in the tracked array and evaluate it with campaignValueList
                for (trackedElement in trackedStringArrayValue.getValue()) {
                    val isAvailable = campaignValueList.contains(trackedElement.getValue())

                    // ANY_OF succeeds at the first tracked element found in the list, and ALL_OF
                    // fails at the first one missing; e.g. tracked [a, b] against [a] gives true
                    // for ANY_OF at a and false for ALL_OF at b.
                    if (isAvailable && arrayFilterType == ArrayFilterType.ANY_OF) {
                        return true
                    }

                    if (!isAvailable && arrayFilterType == ArrayFilterType.ALL_OF) {
                        return false
                    }
                }

                // This is reached only when no early exit fired: under ALL_OF every element was
                // found, so the result is true, while any other type found no match, so it is
                // false.
                return arrayFilterType == ArrayFilterType.ALL_OF
            }

            else -> {
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                return false
            }
        }
    }

}
