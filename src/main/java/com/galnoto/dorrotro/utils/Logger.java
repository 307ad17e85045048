package com.galnoto.dorrotro.utils;

import android.util.Log;

/**
 * Debug log, tagged with the caller's class.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Object caller, String message) {
        String tag = caller == null ? "Lifestyle" : caller.getClass().getSimpleName();
        Log.d(tag.isEmpty() ? "Lifestyle" : tag, message);
    }

    /** Logs an exception the caller caught and went on from, with its stack trace. */
    public static void logException(Object caller, Exception e) {
        String tag = caller == null ? "Lifestyle" : caller.getClass().getSimpleName();
        Log.e(tag.isEmpty() ? "Lifestyle" : tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(Object caller, String message) {
        String tag = caller == null ? "Lifestyle" : caller.getClass().getSimpleName();
        Log.e(tag.isEmpty() ? "Lifestyle" : tag, message);
    }
}
