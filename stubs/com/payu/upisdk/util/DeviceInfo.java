// Stand-in for PayU's UPI SDK (not served by any registry): the analytics client of this device.
package com.payu.upisdk.util;

import android.content.Context;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;

public class DeviceInfo {
    public static PayUAnalytics getDeviceInfo(Context context) {
        return new PayUAnalytics(context);
    }
}
