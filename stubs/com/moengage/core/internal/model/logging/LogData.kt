// Stand-in for MoEngage's structured log entry (SDK not served from Maven Central).
package com.moengage.core.internal.model.logging

class LogData(val key: String, val value: String)
