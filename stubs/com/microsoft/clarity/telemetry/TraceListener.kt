// Stand-in for a part of the Microsoft Clarity SDK (not served by the registry): told how long a
// section that TraceUtils.traceSection traced took.
package com.microsoft.clarity.telemetry

fun interface TraceListener {
    fun onTraceSection(section: String, durationMillis: Long)
}
