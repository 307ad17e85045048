// Stand-in for MoEngage's session traffic source (SDK not served from Maven Central): where a
// session came from (UTM fields and extra parameters).
package com.moengage.core.internal.model.analytics

data class TrafficSource(
    val source: String? = null,
    val medium: String? = null,
    val campaignName: String? = null,
    val campaignId: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = emptyMap()
)
