// Stand-in for MoEngage's user session (SDK not served from Maven Central).
package com.moengage.core.internal.model.analytics

data class UserSession(val sessionId: String, val startTime: String, val source: TrafficSource?)
