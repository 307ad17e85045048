// Stand-in for MoEngage's remote config defaults (SDK not served from Maven Central): no event is
// flushed at once unless the dashboard names it.
package com.moengage.core.internal.remoteconfig

val DEFAULT_FLUSH_EVENTS: List<String> = emptyList()
