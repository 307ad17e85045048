package com.galnoto.dorrotro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Checks of the device's state that screens make before they use it. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** Whether the app may use the device's location (coarse or fine). */
    public static boolean isLocationEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** True where the text has more than white space. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** True where the text is an e-mail address. */
    public static boolean isValidEmail(CharSequence text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Whether the text is null or holds only blanks. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
