// Stand-in for MoEngage's log levels (SDK not served from Maven Central): the Int levels that
// Logger.log takes, most severe first.
package com.moengage.core

object LogLevel {
    const val NO_LOG = 0
    const val ERROR = 1
    const val WARN = 2
    const val INFO = 3
    const val DEBUG = 4
    const val VERBOSE = 5
}
