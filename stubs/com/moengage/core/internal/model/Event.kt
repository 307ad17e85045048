// Stand-in for MoEngage's tracked event (SDK not served from Maven Central): the event's name,
// attributes and the datapoint (JSON text) that the SDK batches for its server.
package com.moengage.core.internal.model

import org.json.JSONObject

class Event(val name: String, val attributes: JSONObject, val isInteractiveEvent: Boolean = true) {

    val dataPoint: String = JSONObject()
        .put("name", name)
        .put("attributes", attributes)
        .put("time", System.currentTimeMillis())
        .put("interactive", isInteractiveEvent)
        .toString()

    override fun toString(): String = "Event(name=$name, attributes=$attributes, isInteractiveEvent=$isInteractiveEvent)"
}
