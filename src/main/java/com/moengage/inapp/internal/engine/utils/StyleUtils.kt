/*
 * Reads the primary container's style from a campaign payload. It fails when no container exists,
 * and the cast throws if the style isn't a ContainerStyle.
 */
package com.moengage.inapp.internal.engine.utils

import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.style.ContainerStyle

@Throws(IllegalStateException::class)
internal fun getPrimaryContainerStyle(payload: NativeCampaignPayload): ContainerStyle {
    check(payload.primaryContainer != null) { "no primary container found" }
    return payload.primaryContainer.style as ContainerStyle
}
