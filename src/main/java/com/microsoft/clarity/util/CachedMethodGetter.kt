package com.microsoft.clarity.util

import java.lang.reflect.Method

/**
 * Cached Method getter util for a given class, method name and parameter.
 * @param className name of the class.
 * @param methodName name of the [Method] in the class.
 * @param parameterTypes parameters of the [Method].
 */
internal class CachedMethodGetter(
    val className: String,
    val methodName: String,
    val parameterTypes: Array<out Class<*>>
) : () -> Method {

    /**
     * Returns the cache [Method] object corresponding to the given class, methods name and parameter.
     */
    override fun invoke(): Method {
        // The key includes parameterTypes, so overloads of the same name get separate entries.
        val key = Pair(className, methodName + parameterTypes.joinToString(",", "(", ")") { it.name })
        if (ReflectionCache.methodCache[key] == null) {
            val clazz = ReflectionHelper.loadClass(className)
            // Throws NoSuchMethodException when no declared method matches; nothing is cached in
            // that case.
            val method = clazz.getDeclaredMethod(methodName, *parameterTypes)
            ReflectionCache.methodCache[key] = method
            ReflectionCache.methodCache[key]!!.isAccessible = true
        }
        return ReflectionCache.methodCache[key]!!
    }
}
