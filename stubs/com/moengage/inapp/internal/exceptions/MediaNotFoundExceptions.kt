// Stand-in for MoEngage's in-app media failures (SDK not served from Maven Central).
package com.moengage.inapp.internal.exceptions

class ImageNotFoundException(message: String) : Exception(message)

class VideoNotFoundException(message: String) : Exception(message)
