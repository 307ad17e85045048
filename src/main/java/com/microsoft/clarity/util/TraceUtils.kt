package com.microsoft.clarity.util

import android.os.Trace
import com.microsoft.clarity.telemetry.TraceListener

/**
 * Wraps the code execution within a trace section and returns the result of the operation.
 */
internal object TraceUtils {

    /**
     * Inline function that wraps a block of code with trace section markers and result.
     *
     * @param section The tag name of the section which is tracked
     * @param action Listener notified with the duration of the section, if any
     * @param code The code block to be executed
     * @return The result of the operation
     */
    inline fun <T> traceSection(section: String, action: TraceListener?, code: () -> T): T {
        return try {
            // beginSection runs inside try, so endSection in finally also runs if the block
            // throws.
            Trace.beginSection(section)
            val startMillis = System.currentTimeMillis()
            val result = code()
            // Duration is wall-clock milliseconds; if code throws, the listener is not notified.
            val duration = System.currentTimeMillis() - startMillis
            action?.onTraceSection(section, duration)
            result
        } finally {
            Trace.endSection()
        }
    }
}
