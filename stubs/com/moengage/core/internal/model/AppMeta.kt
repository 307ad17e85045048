// Stand-in for MoEngage's app meta (SDK not served from Maven Central): the host app's version.
package com.moengage.core.internal.model

data class AppMeta(val versionName: String, val versionCode: Int)
