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
}
