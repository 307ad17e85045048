// Stand-in for PayU's crash logger entry point (in.payu:payu-crash-logger, not served): HttpUtils
// logs the steps of an upload through it, to logcat.
package com.payu.crashlogger

import android.util.Log

object CrashLogger {
    fun log(message: String) {
        Log.d("PAYU", message)
    }
}
