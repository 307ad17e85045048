// Stand-in for PayU's Google Pay plugin (not served; the Google Pay app is an outside program): the
// versions the UPI SDK writes into the plugin.
package com.payu.gpay;

public class GPay {
    private static String cb_version_name;
    private static String upi_sdk_version;
}
