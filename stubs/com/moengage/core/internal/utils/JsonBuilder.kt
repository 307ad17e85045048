// Stand-in for MoEngage's JSON builder (SDK not served from Maven Central): a request's query
// parameters.
package com.moengage.core.internal.utils

import org.json.JSONObject

class JsonBuilder(private val jsonObject: JSONObject = JSONObject()) {

    fun build(): JSONObject = jsonObject
}
