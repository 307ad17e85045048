// Stand-in for MoEngage's media helpers (SDK not served from Maven Central).
package com.moengage.core.internal.utils

/** True when the url names a GIF file, whatever its query string. */
fun isGif(url: String): Boolean = url.substringBefore('?').endsWith(".gif", ignoreCase = true)
