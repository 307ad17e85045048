// Stand-in for MoEngage's SDK logger (SDK not served from Maven Central): writes each message,
// built only when logged, with its data and stack trace to logcat.
package com.moengage.core.internal.logger

import android.util.Log
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.logging.LogData

class Logger(private val tag: String = "MoEngage", private val maxLevel: Int = LogLevel.VERBOSE) {

    fun log(
        logLevel: Int = LogLevel.VERBOSE,
        throwable: Throwable? = null,
        logData: (() -> List<LogData>)? = null,
        message: () -> String
    ) {
        if (logLevel == LogLevel.NO_LOG || logLevel > maxLevel) return
        val data = logData?.invoke()?.joinToString(prefix = " ", separator = ", ") { "${it.key}=${it.value}" } ?: ""
        val priority = when (logLevel) {
            LogLevel.ERROR -> Log.ERROR
            LogLevel.WARN -> Log.WARN
            LogLevel.INFO -> Log.INFO
            LogLevel.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, tag, message() + data + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
