/*
 * Loads classes through a shared name-keyed cache and looks up declared methods through
 * CachedMethodGetter.
 */
package com.microsoft.clarity.util

import java.lang.reflect.Method

internal object ReflectionHelper {

    fun loadClass(name: String): Class<*> {
        if (ReflectionCache.classCache[name] == null) {
            ReflectionCache.classCache[name] = Class.forName(name)
        }
        return ReflectionCache.classCache[name]!!
    }

    /**
     * Any exception, such as a missing class or method, yields null instead of propagating.
     */
    fun findMethod(cls: String, method: String, vararg parameterTypes: Class<*>): Method? {
        val getter = CachedMethodGetter(cls, method, parameterTypes)
        return try {
            getter()
        } catch (e: Exception) {
            null
        }
    }
}
