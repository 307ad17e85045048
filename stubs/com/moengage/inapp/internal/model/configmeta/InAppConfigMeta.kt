// Stand-in for MoEngage's shown in-app's config (SDK not served from Maven Central): the SDK
// instance and campaign it belongs to.
package com.moengage.inapp.internal.model.configmeta

open class InAppConfigMeta(val instanceId: String, val campaignId: String)
