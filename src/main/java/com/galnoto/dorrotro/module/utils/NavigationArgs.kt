package com.galnoto.dorrotro.module.utils

import android.os.Bundle

/**
 * What a presenter starts with: the screen's extras or arguments (copied, so the screen's own
 * bundle is left as it is) and what the screen adds to them.
 */
class NavigationArgs @JvmOverloads constructor(extras: Bundle? = null) {

    private val values = if (extras == null) Bundle() else Bundle(extras)

    fun putString(key: String, value: String?) = values.putString(key, value)

    /** Adds a value of any of the types a Bundle keeps; other values are kept as their text. */
    fun put(key: String, value: Any?) {
        when (value) {
            null -> values.remove(key)
            is String -> values.putString(key, value)
            is Boolean -> values.putBoolean(key, value)
            is Int -> values.putInt(key, value)
            is Long -> values.putLong(key, value)
            is Float -> values.putFloat(key, value)
            is Double -> values.putDouble(key, value)
            else -> values.putString(key, value.toString())
        }
    }

    /** The values, for the presenter to read (a copy). */
    fun toBundle(): Bundle = Bundle(values)
}
