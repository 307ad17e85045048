// Stand-in for the MoEngage plugin bridge's logger (SDK not served from Maven Central).
package com.moengage.plugin.base.internal.logger

import com.moengage.core.internal.logger.Logger

fun getLogger(tag: String, subTag: String): Logger = Logger(tag + subTag)
