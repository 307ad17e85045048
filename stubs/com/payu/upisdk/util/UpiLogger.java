// Stand-in for PayU's UPI SDK (not served by any registry): the SDK's log, to logcat.
package com.payu.upisdk.util;

import android.util.Log;

public class UpiLogger {
    public static void log(String message) {
        Log.d("PAYU", message);
    }
}
