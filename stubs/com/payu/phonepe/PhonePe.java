// Stand-in for PayU's PhonePe plugin (not served; the PhonePe app is an outside program): the
// versions the UPI SDK writes into the plugin.
package com.payu.phonepe;

public class PhonePe {
    private static String cb_version_name;
    private static String upi_sdk_version;
}
