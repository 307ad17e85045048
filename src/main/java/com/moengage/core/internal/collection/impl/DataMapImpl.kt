/*
 * Holds key-value data in a private mutable map and exposes typed getters that check the stored
 * value's runtime type. A missing key yields null or the given default, and a present value of
 * another type throws ClassCastException.
 */
package com.moengage.core.internal.collection.impl

import com.moengage.core.internal.collection.Data
import org.json.JSONObject

internal class DataMapImpl(initialData: Map<String, Any> = emptyMap()) : Data {

    /**
     * toMutableMap copies the initial entries, so later puts and removes here do not change the
     * caller's map.
     */
    private val map = initialData.toMutableMap()

    /**
     * Returns the internal map itself rather than a copy, so callers see later changes made
     * through put, remove and putAll.
     */
    override fun getAll(): Map<String, Any> = map

    override fun get(key: String): Any? = map[key]

    override fun getInt(key: String): Int? {
        // No numeric conversion happens: a value stored as 5L makes getInt throw instead of
        // returning 5.
        val value = map[key] ?: return null
        return if (value is Int) {
            value
        } else {
            throw ClassCastException("$key is not of type Int")
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        // The default applies only when the key is absent; a present value of another type still
        // throws.
        val value = map[key] ?: return defaultValue
        return if (value is Int) {
            value.toInt()
        } else {
            throw ClassCastException("$key is not of type Int")
        }
    }

    override fun getLong(key: String): Long? {
        val value = map[key] ?: return null
        return if (value is Long) {
            value
        } else {
            throw ClassCastException("$key is not of type Long")
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        // An Int stored under the key, such as 7, is not widened to Long here and triggers the
        // exception.
        val value = map[key] ?: return defaultValue
        return if (value is Long) {
            value.toLong()
        } else {
            throw ClassCastException("$key is not of type Long")
        }
    }

    override fun getDouble(key: String): Double? {
        val value = map[key] ?: return null
        return if (value is Double) {
            value
        } else {
            throw ClassCastException("$key is not of type Double")
        }
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        // Only a stored Double passes the check, so an Int or Float value under this key throws
        // rather than being widened.
        val value = map[key] ?: return defaultValue
        return if (value is Double) {
            value.toDouble()
        } else {
            throw ClassCastException("$key is not of type Double")
        }
    }

    override fun getBoolean(key: String): Boolean? {
        val value = map[key] ?: return null
        return if (value is Boolean) {
            value
        } else {
            throw ClassCastException("$key is not of type Boolean")
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = map[key] ?: return defaultValue
        return if (value is Boolean) {
            value
        } else {
            throw ClassCastException("$key is not of type Boolean")
        }
    }

    override fun getString(key: String): String? {
        val value = map[key] ?: return null
        return if (value is String) {
            value
        } else {
            throw ClassCastException("$key is not of type String")
        }
    }

    override fun getString(key: String, defaultValue: String): String {
        val value = map[key] ?: return defaultValue
        return if (value is String) {
            value
        } else {
            throw ClassCastException("$key is not of type String")
        }
    }

    override fun getJSONObject(key: String): JSONObject? {
        val value = map[key] ?: return null
        return if (value is JSONObject) {
            value
        } else {
            throw ClassCastException("$key is not of type JSONObject")
        }
    }

    override fun getJSONObject(key: String, defaultValue: JSONObject): JSONObject {
        val value = map[key] ?: return defaultValue
        return if (value is JSONObject) {
            value
        } else {
            throw ClassCastException("$key is not of type JSONObject")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, S> getMap(key: String): Map<T, S>? {
        val value = map[key] ?: return null
        return if (value is Map<*, *>) {
            value as Map<T, S>
        } else {
            throw ClassCastException("$key is not of type Map<String, Any>")
        }
    }

    /**
     * As with the nullable overload, the default is returned only for an absent key and element
     * types are not checked.
     */
    override fun <T, S> getMap(key: String, defaultValue: Map<T, S>): Map<T, S> {
        val value = map[key] ?: return defaultValue
        @Suppress("UNCHECKED_CAST")
        return if (value is Map<*, *>) {
            value as Map<T, S>
        } else {
            throw ClassCastException("$key is not of type Map<>")
        }
    }

    /**
     * An existing value under the same key is replaced.
     */
    override fun put(key: String, value: Any) {
        map[key] = value
    }

    override fun remove(key: String) {
        map.remove(key)
    }

    /**
     * Entries in data overwrite existing entries with equal keys.
     */
    override fun putAll(data: Map<String, Any>) {
        map.putAll(data)
    }

    /**
     * Equality compares map contents against any Data; hashCode is derived from the map contents.
     */
    override fun equals(other: Any?): Boolean {
        // Any Data implementation with equal entries from its all map counts as equal, regardless
        // of its class.
        return if (other is Data) {
            map == other.all
        } else false
    }

    /**
     * Derived from the same map that equals compares, so two DataMapImpl objects with equal
     * contents hash alike.
     */
    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return map.toString()
    }
}
