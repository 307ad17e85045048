// Stand-in for MoEngage's in-app view failure (SDK not served from Maven Central).
package com.moengage.inapp.internal.exceptions

class CouldNotCreateViewException(message: String) : Exception(message)
