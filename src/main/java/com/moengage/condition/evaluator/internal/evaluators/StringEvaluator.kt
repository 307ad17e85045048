/*
 * Decides whether a tracked string event attribute satisfies one campaign attribute filter. The
 * tracked primitive's content is wrapped in StringDataType with the filter's caseSensitive flag.
 * Each campaign string goes through getCaseSensitiveValue with that same flag before reaching the
 * wrapper's isEqual, contains, startsWith or endsWith. Single-value operators read the filter
 * value as a JSON primitive, while IN and the _IN_THE_FOLLOWING operators read it as a JSON array
 * and succeed at the first matching entry.
 */
package com.moengage.condition.evaluator.internal.evaluators

import com.moengage.condition.evaluator.LoggerHandler
import com.moengage.condition.evaluator.internal.getCaseSensitiveValue
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.condition.evaluator.internal.model.datatype.StringDataType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal class StringEvaluator : Evaluator {
    private val tag = "ConditionEvaluator_StringEvaluator"

    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LoggerHandler.log { "$tag evaluate(): $trackedEventAttributes" }

        val caseSensitive = campaignAttributeFilter.caseSensitive
        val value = campaignAttributeFilter.value

        // Comparisons need both fields, so when either is null only EXISTS passes, and the tracked
        // value is not read on that path.
        if (caseSensitive == null || value == null) {
            LoggerHandler.log { "$tag evaluate(): caseSensitive or value is null" }
            return campaignAttributeFilter.operator == SupportedOperator.EXISTS
        }

        // jsonPrimitive throws if the tracked attribute is an array or object, and content gives
        // the unquoted text, so a numeric attribute is compared by its textual form.
        val trackedStringValue =
            StringDataType(trackedEventAttributes.jsonPrimitive.content, caseSensitive)

        return when (campaignAttributeFilter.operator) {
            SupportedOperator.EQUAL_TO -> {
                trackedStringValue.isEqual(
                    value.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS -> {
                trackedStringValue.contains(
                    value.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.CONTAINS_IN_THE_FOLLOWING -> {
                // The return inside the inline forEach leaves evaluate at once, giving true at the
                // first entry the tracked value contains; an empty array falls through to false.
                value.jsonArray.forEach {
                    if (trackedStringValue.contains(it.jsonPrimitive.content.getCaseSensitiveValue(caseSensitive))) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.STARTS_WITH -> {
                trackedStringValue.startsWith(
                    value.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.ENDS_WITH -> {
                trackedStringValue.endsWith(
                    value.jsonPrimitive.content.getCaseSensitiveValue(
                        caseSensitive
                    )
                )
            }

            SupportedOperator.STARTS_WITH_IN_THE_FOLLOWING -> {
                // This is the same early-exit scan as CONTAINS_IN_THE_FOLLOWING, but it tests
                // startsWith for each normalised entry.
                value.jsonArray.forEach {
                    if (trackedStringValue.startsWith(
                            it.jsonPrimitive.content.getCaseSensitiveValue(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            SupportedOperator.ENDS_WITH_IN_THE_FOLLOWING -> {
                // This is the same early-exit scan again, testing endsWith for each normalised
                // entry.
                value.jsonArray.forEach {
                    if (trackedStringValue.endsWith(
                            it.jsonPrimitive.content.getCaseSensitiveValue(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            // EMPTY is reachable only when the filter carries both a value and caseSensitive,
            // because of the null guard; the filter value itself is ignored, and isBlank treats
            // whitespace-only text as empty.
            SupportedOperator.EMPTY -> trackedStringValue.getValue().isBlank()

            SupportedOperator.IN -> {
                // Membership is tested with isEqual against each normalised entry, stopping at the
                // first match; an empty array gives false.
                value.jsonArray.forEach {
                    if (trackedStringValue.isEqual(
                            it.jsonPrimitive.content.getCaseSensitiveValue(
                                caseSensitive
                            )
                        )
                    ) {
                        return true
                    }
                }
                false
            }

            else -> {
                // Any other operator fails here, including EXISTS when the filter does carry a
                // value.
                LoggerHandler.log { "$tag evaluate(): operator not supported" }
                false
            }
        }
    }
}
