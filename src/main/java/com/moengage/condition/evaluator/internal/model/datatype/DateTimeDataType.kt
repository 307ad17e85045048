package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlinx.datetime.T
import kotlinx.datetime.a
import kotlinx.datetime.d
import kotlinx.datetime.m0
import kotlinx.datetime.minus
import kotlinx.datetime.n0
import kotlinx.datetime.plus
import kotlinx.datetime.s

/**
 * The current time is fixed once at construction, so repeated getValue calls on one instance share
 * the same reference instant for PAST and FUTURE offsets.
 */
internal class DateTimeDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: s = a.a.a(),
) : DataType<T> {

    /**
     * The result is rebuilt on every call, so each comparison below converts the value again.
     */
    override fun getValue(): T {
        return when (type) {
            DateValueType.PAST -> {
                // For PAST and FUTURE, value must be an integer string; otherwise toInt throws
                // NumberFormatException.
                val timestamp = currentTime.minus(
                    value.toInt(), d.a(), m0.a()
                )
                n0.a(timestamp, m0.a())
            }

            DateValueType.FUTURE -> {
                val timestamp = currentTime.plus(value.toInt(), d.a(), m0.a())
                n0.a(timestamp, m0.a())
            }

            DateValueType.ABSOLUTE -> {
                val timestamp = s.g(value)
                n0.a(timestamp, m0.a())
            }
        }
    }

    /**
     * Strict comparison: a value whose e() equals lowerRange.e() is not after it.
     */
    fun after(lowerRange: T): Boolean {
        return getValue().e().compareTo(lowerRange.e()) > 0
    }

    fun before(upperRange: T): Boolean {
        return getValue().e().compareTo(upperRange.e()) < 0
    }

    /**
     * && binds tighter than ||, so this is on(lower) || (after(lower) && before(upper)). The lower
     * bound is inclusive and the upper bound is exclusive.
     */
    fun isBetween(lowerRange: T, upperRange: T): Boolean {
        return on(lowerRange) || after(lowerRange) && before(upperRange)
    }

    fun on(expected: T): Boolean {
        return getValue().e() == expected.e()
    }

    /**
     * Unlike on, this compares the whole value rather than e(), so two values can be on the same
     * e() yet not equal.
     */
    override fun isEqual(expected: T): Boolean {
        return getValue().compareTo(expected) == 0
    }
}
