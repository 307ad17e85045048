package com.microsoft.clarity.util

import java.lang.reflect.Field

/**
 * Cached Field getter util for a given class and field name.
 * @param className name of the class.
 * @param fieldName name of the field.
 */
internal class CachedFieldGetter(
    val className: String,
    val fieldName: String
) : () -> Field {

    /**
     * Returns the cache [Field] object corresponding to the given class and field name.
     */
    override fun invoke(): Field {
        val key = Pair(className, fieldName)
        // The key holds only class and field name, so one cached Field serves every getter built
        // for the same pair.
        if (ReflectionCache.fieldCache[key] == null) {
            val clazz = ReflectionHelper.loadClass(className)
            val field = clazz.getDeclaredField(fieldName)
            ReflectionCache.fieldCache[key] = field
            // Accessibility is set once on the cached instance; later calls reuse it without
            // setting it again.
            ReflectionCache.fieldCache[key]!!.isAccessible = true
        }
        return ReflectionCache.fieldCache[key]!!
    }
}
