package com.moengage.condition.evaluator.internal.model.datatype

/**
 * A tracked or campaign value of one data type, compared through [isEqual].
 */
interface DataType<T> {

    fun getValue(): T

    fun isEqual(expected: T): Boolean
}
