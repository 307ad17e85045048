package com.moengage.condition.evaluator

/**
 * Level of a log passed to the registered [Logger]s.
 * */
enum class LogLevel {
    VERBOSE,
    ERROR,
}
