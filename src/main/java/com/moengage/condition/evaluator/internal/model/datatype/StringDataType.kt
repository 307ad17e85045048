package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.getCaseSensitiveValue

/**
 * StringDataType is a class that represents a string value.
 *
 * @property value The string value.
 * @property isCaseSensitive defines if the value should be compared with case sensitivity.
 *
 * @see com.moengage.condition.evaluator.internal.model.datatype.DataType
 * @see com.moengage.condition.evaluator.internal.model.datatype.StringArrayDataType
 * */
internal data class StringDataType(private val value: String, private val isCaseSensitive: Boolean) :
    DataType<String> {
    /**
     * Every comparison below uses this transformed value, never the raw value.
     */
    override fun getValue(): String {
        return value.getCaseSensitiveValue(isCaseSensitive)
    }

    /**
     * Only the stored value goes through getCaseSensitiveValue; expected is compared exactly as
     * given, so callers must pass it in the matching form.
     */
    fun contains(expected: String): Boolean {
        return getValue().contains(expected)
    }

    fun endsWith(expected: String): Boolean {
        return getValue().endsWith(expected)
    }

    /**
     * Two instances with the same text but different isCaseSensitive flags are still different
     * under data-class equals.
     */
    override fun isEqual(expected: String): Boolean {
        return getValue() == expected
    }

    fun startsWith(expected: String): Boolean {
        return getValue().startsWith(expected)
    }

}
