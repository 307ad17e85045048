// Stand-in for the MoEngage plugin bridge's instance meta (SDK not served from Maven Central): the
// app id that a plugin payload names under "accountMeta".
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class InstanceMeta(val appId: String)
