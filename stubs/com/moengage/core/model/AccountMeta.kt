// Stand-in for MoEngage's account meta (SDK not served from Maven Central): the app id of a result.
package com.moengage.core.model

data class AccountMeta(val appId: String)
