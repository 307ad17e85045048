package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

/**
 * StringArrayDataType is a class that represents an array of string values.
 *
 * @property values The array of string values.
 * @see com.moengage.condition.evaluator.internal.model.datatype.DataType
 * @see com.moengage.condition.evaluator.internal.model.datatype.StringDataType
 * @see com.moengage.condition.evaluator.internal.model.ArrayFilterType
 * */
internal class StringArrayDataType(
    private val values: List<StringDataType>,
) : DataType<List<StringDataType>> {
    override fun getValue(): List<StringDataType> {
        return values
    }

    /**
     * Each element applies its own case handling to its stored value, but expectedValues is passed
     * unchanged. An empty list gives true for ALL_OF and false for ANY_OF, and any other filter
     * type always gives false.
     */
    fun contains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {

        values.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.contains(expectedValues)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.contains(expectedValues)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * Same filter semantics as contains: ALL_OF stops at the first element that fails, and ANY_OF
     * stops at the first element that matches.
     */
    fun endsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {

        values.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.endsWith(expectedValues)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.endsWith(expectedValues)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * Same filter semantics as contains, including the empty-list results: true for ALL_OF and
     * false for ANY_OF.
     */
    fun startsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {

        values.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.startsWith(expectedValues)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.startsWith(expectedValues)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * Matching is by getValue, so case handling on both sides affects equality. Order is ignored
     * and duplicates are counted: [a, a] does not equal [a, b], and [a, b] does not equal [a, a].
     */
    override fun isEqual(expected: List<StringDataType>): Boolean {

        if (values.size != expected.size) return false
        return values.groupingBy { it.getValue() }.eachCount() ==
            expected.groupingBy { it.getValue() }.eachCount()
    }

    /**
     * ANY_OF is the default, so a call without a filter type is true when at least one element
     * equals expectedValues.
     */
    fun isEqual(
        expectedValues: String,
        arrayFilterType: ArrayFilterType = ArrayFilterType.ANY_OF,
    ): Boolean {
        // For an empty list this returns false under the default ANY_OF, and true under ALL_OF.
        values.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.isEqual(expectedValues)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.isEqual(expectedValues)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values equal the expected.
        // In case of ALL_OF, reaching here means all of the values equal the expected.

        return arrayFilterType == ArrayFilterType.ALL_OF
    }

}
