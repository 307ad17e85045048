// Stand-in for PayU's UPI SDK (not served by any registry): reads values of a payment's post data and builds the analytics event of a transaction step.
package com.payu.upisdk.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHelper {

    /** The value of key in post data such as "key=k1&txnId=T1", or null. */
    public static String getPostDataValue(String postData, String key) {
        if (postData == null) {
            return null;
        }
        for (String pair : postData.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(key)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }

    public static String buildAnalyticsEvent(Context context, String eventKey, String eventValue, String merchantKey, String txnId) {
        try {
            return new JSONObject()
                    .put("package_name", context.getPackageName())
                    .put("key", eventKey)
                    .put("value", eventValue)
                    .put("merchant_key", merchantKey)
                    .put("txnid", txnId)
                    .put("ts", System.currentTimeMillis())
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
