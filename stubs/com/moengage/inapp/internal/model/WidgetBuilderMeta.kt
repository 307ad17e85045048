// Stand-in for MoEngage's native in-app building models (SDK not served from Maven Central).
package com.moengage.inapp.internal.model

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension

/** What every widget and nudge builder of one in-app shares. */
class WidgetBuilderMeta(
    val context: Context,
    val sdkInstance: SdkInstance,
    val payload: NativeCampaignPayload,
    val densityScale: Float,
    val viewCreationMeta: ViewCreationMeta
)

/** A video's size and whether it has a sound track. */
data class MediaMeta(val dimension: ViewDimension, val hasAudio: Boolean)
