package com.galnoto.dorrotro.utils;

import android.util.Log;

/**
 * Logs a failed backend call with the trace id the backend gave it, so the call can be found in
 * the backend's logs.
 */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void logError(String event, String tag, String statusCode, String traceId) {
        Log.e("TraceLogger", event + ": " + tag + " " + statusCode + " trace " + traceId);
    }
}
