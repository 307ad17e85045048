/*
 * Keeps four named integer ids in non-final static fields, which a static initializer sets once
 * and other code reads directly.
 */
package com.payu.commonui;

public abstract class CommonUiMiscIds {
    public static int com_google_android_gms_fonts_certs;
    public static int com_google_android_gms_fonts_certs_dev;
    public static int com_google_android_gms_fonts_certs_prod;
    public static int userCancellationFeedback;

    static {
        com_google_android_gms_fonts_certs = 2130903043;
        com_google_android_gms_fonts_certs_dev = 2130903044;
        com_google_android_gms_fonts_certs_prod = 2130903045;
        // The sequence skips 2130903046, so no field here holds that value.
        userCancellationFeedback = 2130903047;
    }
}
