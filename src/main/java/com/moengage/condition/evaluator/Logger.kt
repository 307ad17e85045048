package com.moengage.condition.evaluator

/**
 * This is used only for reporting logs for debugging purpose.
 * */
interface Logger {

    /**
     * Logs the message along with the stacktrace.
     * */
    fun log(
        level: LogLevel = LogLevel.VERBOSE,
        throwable: Throwable? = null,
        message: () -> String,
    )
}
