/*
 * Provides JSON helpers: escaping user strings for embedding in JSON text, and turning a nullable
 * JSONArray into a string set.
 */
package com.microsoft.clarity.util

import org.json.JSONArray

object JsonUtils {

    /**
     * Escape JSON special characters in user data strings.
     */
    fun escapeJson(string: String): String = string
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\r\n", " ")
        .replace("\n", " ")
        .replace(Regex("[\\u0000-\\u001F]")) { "\\u%04x".format(it.value[0].code) }

    fun JSONArray?.toStringSet(): Set<String> {
        if (this == null || length() == 0) return emptySet()
        // A LinkedHashSet keeps first-seen order and drops duplicates, so ["a","b","a"] yields {a,
        // b}.
        val list = LinkedHashSet<String>()
        for (idx in 0 until length()) {
            list.add(getString(idx))
        }
        return list
    }
}
