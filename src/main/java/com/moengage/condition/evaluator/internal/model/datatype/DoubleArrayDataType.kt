package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.ArrayFilterType

internal class DoubleArrayDataType(private val value: List<DoubleDataType>) :
    DataType<List<DoubleDataType>> {
    override fun getValue(): List<DoubleDataType> {
        return value
    }

    /**
     * On an empty list, ALL_OF returns true and ANY_OF returns false. Any other filter type always
     * returns false.
     */
    fun isGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {

        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.isGreaterThan(expected)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.isGreaterThan(expected)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * Bound inclusivity is whatever DoubleDataType.isInBetween applies. The filter handling
     * matches isGreaterThan, including the empty-list results.
     */
    fun isInBetween(
        lowerBound: Double,
        upperBound: Double,
        arrayFilterType: ArrayFilterType,
    ): Boolean {

        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.isInBetween(lowerBound, upperBound)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.isInBetween(lowerBound, upperBound)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * The empty-list results match isGreaterThan: ALL_OF gives true, ANY_OF gives false, and any
     * other filter type gives false.
     */
    fun isLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {

        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.isLessThan(expected)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.isLessThan(expected)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values matched.
        // In case of ALL_OF, reaching here means all of the values matched.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

    /**
     * Order is ignored. Each actual element only needs some equal element in expected, so
     * duplicates are not counted: [1, 1] equals [1, 2], but [1, 2] does not equal [1, 1].
     */
    override fun isEqual(expected: List<DoubleDataType>): Boolean {
        if (value.size != expected.size) return false
        return value.all { actualValue ->
            expected.any { it.getValue() == actualValue.getValue() }
        }
    }

    /**
     * Example: with [2.0, 2.0] and 2.0, ALL_OF returns true. With [2.0, 3.0], ALL_OF returns false
     * and ANY_OF returns true.
     */
    fun isEqual(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        value.forEach {
            when (arrayFilterType) {
                ArrayFilterType.ALL_OF -> {
                    if (!it.isEqual(expected)) return false
                }

                ArrayFilterType.ANY_OF -> {
                    if (it.isEqual(expected)) return true
                }

                else -> {}
            }
        }
        // if the array type is any of, then it would have returned true if any of the values equal the expected.
        // In case of ALL_OF, reaching here means all of the values equal the expected.

        return arrayFilterType == ArrayFilterType.ALL_OF

    }

}
