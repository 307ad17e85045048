// Stand-in for MoEngage's SDK instance identity (SDK not served from Maven Central).
package com.moengage.core.internal.model

data class InstanceMeta(val instanceId: String)
