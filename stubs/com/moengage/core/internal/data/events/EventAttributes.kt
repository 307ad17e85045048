// Stand-in for MoEngage's event attribute transform (SDK not served from Maven Central): the
// attributes as the condition evaluator reads them, dates as ISO-8601 instants.
package com.moengage.core.internal.data.events

import org.json.JSONObject
import java.util.Date

fun JSONObject.transformEventAttributesForEvaluationPackage(): JSONObject {
    val transformed = JSONObject()
    for (key in keys()) {
        val value = get(key)
        transformed.put(key, if (value is Date) value.toInstant().toString() else value)
    }
    return transformed
}
