// Stand-in for the MoEngage plugin bridge's count answer (SDK not served from Maven Central).
package com.moengage.plugin.base.inbox.internal

import org.json.JSONObject

fun Long.unClickedCountToJson(): JSONObject = JSONObject().put("unClickedCount", this)
