// Stand-in for MoEngage's screen helpers (SDK not served from Maven Central).
package com.moengage.core.internal.utils

import android.content.Context
import android.content.res.Configuration

fun isLandscapeMode(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
