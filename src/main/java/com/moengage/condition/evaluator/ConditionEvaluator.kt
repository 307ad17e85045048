/*
 * Decides whether tracked event attributes satisfy a campaign filter tree. The Map overload
 * converts its inputs to JsonObject and delegates. The JsonObject overload walks the "filters"
 * array. An entry carrying its own "filter_operator" is a nested group passed to evaluateFilters;
 * any other entry is decoded to AttributeFilter and checked by FilterConditionEvaluator.
 * evaluateFilters calls evaluate again, either with the same attributes or once per element of the
 * attribute named by the group's "name".
 */
package com.moengage.condition.evaluator

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator
import com.moengage.condition.evaluator.internal.decodeJsonElement
import com.moengage.condition.evaluator.internal.model.AttributeFilter
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import com.moengage.condition.evaluator.internal.toJsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ConditionEvaluator {

    private val tag = "ConditionEvaluator_ConditionEvaluator"

    /** Evaluates campaign filter condition against the provided event attributes and returns true or
     * false based on the given condition
     * @param campaignFilterCondition : Campaign filter condition of anyone of the trigger point
     * @param trackedEventAttributes : Represents the tracked event attribute.
     * @return true if the campaign filter conditions pass.
     * */
    fun evaluate(
        campaignFilterCondition: Map<String, Any>,
        trackedEventAttributes: Map<String, Any>
    ): Boolean {
        LoggerHandler.log(
            message = {
                "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, " +
                        "trackedEventAttributes = $trackedEventAttributes"
            }
        )
        // Both maps become JsonObject, so the JsonObject overload holds all the evaluation logic.
        return evaluate(
            campaignFilterCondition = campaignFilterCondition.toJsonObject(),
            trackedEventAttributes = trackedEventAttributes.toJsonObject(),
        )
    }

    /** Evaluates campaign filter condition against the provided event attributes and returns true or
     * false based on the given condition
     * @param campaignFilterCondition : Campaign filter condition of anyone of the trigger point
     * @param trackedEventAttributes : Represents the tracked event attribute.
     * @return true if the campaign filter conditions pass.
     * */
    fun evaluate(
        campaignFilterCondition: JsonObject,
        trackedEventAttributes: JsonObject
    ): Boolean {
        LoggerHandler.log(
            message = {
                "$tag evaluate(): campaignFilterCondition = $campaignFilterCondition, " +
                        "trackedEventAttributes = $trackedEventAttributes"
            }
        )
        try {
            // A missing "filters" key means no restriction and passes. A value that is not an
            // array throws, is caught, and returns false.
            val campaignFilters = campaignFilterCondition["filters"]?.jsonArray
                ?: run {
                    LoggerHandler.log(message = { "$tag evaluate(): no campaign filter available" })
                    return true
                }
            // This holds only the latest filter's result, so without a recognized operator the
            // outcome is the last filter's result.
            var isFilterSatisfied = false
            campaignFilters.forEach {
                val filterCondition = it.jsonObject
                val result = if (filterCondition.containsKey("filter_operator")) {
                    evaluateFilters(filterCondition, trackedEventAttributes)
                } else {
                    val filter = decodeJsonElement(AttributeFilter.serializer(), filterCondition)
                    FilterConditionEvaluator(filter).evaluate(trackedEventAttributes)
                }
                // The operator comes from the outer condition, not from the entry. OR returns on
                // the first true and AND on the first false. For example, AND with results [true,
                // false] returns false at the second entry.
                val filterOperator = campaignFilterCondition["filter_operator"]?.jsonPrimitive?.content
                if (filterOperator == SupportedFilterOperator.OR.value && result) {
                    LoggerHandler.log(message = { "$tag evaluate(): success for OR condition" })
                    return true
                }
                if (filterOperator == SupportedFilterOperator.AND.value && !result) {
                    LoggerHandler.log(message = { "$tag evaluate(): Failure for AND condition" })
                    return false
                }
                // If the loop finishes, AND saw only true and OR only false, so the last result is
                // correct for both.
                isFilterSatisfied = result
            }
            LoggerHandler.log(message = {
                "$tag evaluate(): evaluation success? ${campaignFilters.isEmpty() || isFilterSatisfied}"
            })
            // An empty filters array passes.
            return campaignFilters.isEmpty() || isFilterSatisfied
        } catch (throwable: Throwable) {
            LoggerHandler.log(
                logLevel = LogLevel.ERROR,
                throwable = throwable,
                message = { "$tag evaluate(): " }
            )
        }
        // This is reached only through the catch, so malformed JSON or a failed decode makes the
        // condition fail.
        return false
    }

    private fun evaluateFilters(
        campaignFilter: JsonObject,
        trackedEventAttribute: JsonObject,
    ): Boolean {
        LoggerHandler.log(
            message = {
                "$tag evaluateFilters(): campaignFilter = $campaignFilter, " +
                        "trackedEventAttribute = $trackedEventAttribute"
            }
        )
        // A "data_type" key marks a group that applies to a nested attribute rather than to the
        // current attributes.
        if (campaignFilter.containsKey("data_type")) {
            val attributeDataType = campaignFilter["data_type"]?.jsonPrimitive?.content
            val attributeName = campaignFilter["name"]?.jsonPrimitive?.content
            val attributeJsonObject = if (attributeName != null
                && trackedEventAttribute.containsKey(attributeName)
            ) {
                // An object attribute is wrapped as a one-element array so both shapes iterate
                // alike. A missing name or attribute gives an empty array, which fails.
                when (attributeDataType == "object") {
                    true -> trackedEventAttribute[attributeName]?.jsonObject?.let { JsonArray(listOf(it)) }
                        ?: JsonArray(listOf())
                    false -> trackedEventAttribute[attributeName]?.jsonArray ?: JsonArray(listOf())
                }
            } else {
                JsonArray(listOf())
            }.jsonArray
            attributeJsonObject.forEach {
                // The group's filters apply to each element's own fields. For example, with items
                // [{price:5},{price:20}] and a filter requiring price > 10, the second element
                // returns true.
                val result = evaluate(
                    campaignFilterCondition = campaignFilter,
                    trackedEventAttributes = it.jsonObject,
                )
                if (result) {
                    LoggerHandler.log(message = { "$tag evaluateFilters(): success" })
                    return true
                }
            }
            LoggerHandler.log(message = { "$tag evaluateFilters(): failed, no matching attribute" })
            return false
        }
        // A group without a data type is evaluated against the same attributes.
        return evaluate(campaignFilter, trackedEventAttribute)
    }
}
