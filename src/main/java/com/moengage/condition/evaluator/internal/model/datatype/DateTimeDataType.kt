/*
 * Turns a date condition value into a LocalDateTime in the system default time zone, either as a
 * whole-day offset from a captured current instant or by parsing an absolute instant. It then
 * compares that result with other date-times. after, before, on and isBetween compare only
 * calendar dates, while isEqual compares the full date-time.
 */
package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * currentTime is taken when the object is built, so PAST and FUTURE offsets count from then.
 */
internal class DateTimeDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: Instant = Clock.System.now(),
) : DataType<LocalDateTime> {

    override fun getValue(): LocalDateTime {
        return when (type) {
            DateValueType.PAST -> {
                // value must be an integer day count, or toInt throws; for example, "3" at noon on
                // Jan 10 gives noon on Jan 7.
                val timestamp = currentTime.minus(
                    value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault()
                )
                timestamp.toLocalDateTime(TimeZone.currentSystemDefault())
            }

            DateValueType.FUTURE -> {
                val timestamp = currentTime.plus(value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                timestamp.toLocalDateTime(TimeZone.currentSystemDefault())
            }

            DateValueType.ABSOLUTE -> {
                // Instant.parse throws on text that is not an ISO-8601 instant.
                val timestamp = Instant.parse(value)
                timestamp.toLocalDateTime(TimeZone.currentSystemDefault())
            }
        }
    }

    /**
     * Strict comparison: a value whose date equals lowerRange.date is not after it.
     */
    fun after(lowerRange: LocalDateTime): Boolean {
        return getValue().date.compareTo(lowerRange.date) > 0
    }

    fun before(upperRange: LocalDateTime): Boolean {
        return getValue().date.compareTo(upperRange.date) < 0
    }

    fun isBetween(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // Because && binds before ||, a lower of Jan 1 and an upper of Jan 5 match Jan 1 and Jan 3
        // but not Jan 5.
        return on(lowerRange) || after(lowerRange) && before(upperRange)
    }

    fun on(expected: LocalDateTime): Boolean {
        return getValue().date == expected.date
    }

    /**
     * Unlike on, this compares the whole value rather than the date, so two values can be on the same
     * date yet not equal.
     */
    override fun isEqual(expected: LocalDateTime): Boolean {
        return getValue().compareTo(expected) == 0
    }
}
