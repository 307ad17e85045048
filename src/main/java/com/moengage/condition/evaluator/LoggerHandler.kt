package com.moengage.condition.evaluator

object LoggerHandler {

    /**
     * A plain map with no locking, so registering or removing loggers while logging runs is not
     * guarded.
     */
    private val loggerInstance: MutableMap<String, Logger> = mutableMapOf()

    /**
     * Logs the message with the provided stacktrace.
     * */
    internal fun log(logLevel: LogLevel = LogLevel.VERBOSE, throwable: Throwable? = null, message: () -> String) {
        // Every registered logger gets the same lazy message lambda, and with none registered it
        // is never called.
        for (entry in loggerInstance) {
            entry.value.log(
                level = logLevel,
                throwable = throwable,
                message = message,
            )
        }
    }

    /**
     * Removes the registered logger from the provided key.
     * */
    fun removeLogger(key: String) {
        loggerInstance.remove(key)
    }

    /**
     * This is used for registering a logger globally.
     *
     * [key] must be a unique value. A logger is registered only if no logger is registered
     * for the key yet.
     * */
    fun setLogger(key: String, logger: Logger) {
        // A second logger under an existing key is ignored; remove the key first to replace it.
        if (loggerInstance[key] == null) {
            loggerInstance[key] = logger
        }
    }
}
