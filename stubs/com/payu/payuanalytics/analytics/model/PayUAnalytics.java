// Stand-in for PayU's analytics client (not served by any registry): events are written to logcat
// instead of being sent.
package com.payu.payuanalytics.analytics.model;

import android.content.Context;
import android.util.Log;

public class PayUAnalytics {

    private final String packageName;

    public PayUAnalytics(Context context) {
        this.packageName = context.getPackageName();
    }

    public void log(String event) {
        Log.d("PayUAnalytics", packageName + " " + event);
    }
}
