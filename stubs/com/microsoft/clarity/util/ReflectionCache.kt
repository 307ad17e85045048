// Stand-in for a part of the Microsoft Clarity SDK (not served by the registry): the cache that
// ReflectionHelper, CachedFieldGetter and CachedMethodGetter keep classes, fields and methods in.
package com.microsoft.clarity.util

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

internal object ReflectionCache {
    val classCache: MutableMap<String, Class<*>> = ConcurrentHashMap()
    val fieldCache: MutableMap<Pair<String, String>, Field> = ConcurrentHashMap()
    val methodCache: MutableMap<Pair<String, String>, Method> = ConcurrentHashMap()
}
