// Stand-in for the MoEngage plugin bridge's payload parsing (SDK not served from Maven Central).
package com.moengage.plugin.base.internal

import com.moengage.plugin.base.internal.model.InstanceMeta
import org.json.JSONObject

fun JSONObject.instanceMetaFromJson(): InstanceMeta = InstanceMeta(getJSONObject("accountMeta").getString("appId"))
