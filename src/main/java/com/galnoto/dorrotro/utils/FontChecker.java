package com.galnoto.dorrotro.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Whether the app's fonts are loaded already.
 */
public final class FontChecker {

    static final String[] FONTS = {"lato-bold", "lato-regular", "lato-thin", "lato-light", "lato-semibold"};

    private FontChecker() {
    }

    public static boolean check(Context context, Activity activity) {
        for (String font : FONTS) {
            if (!TypefaceLoader.isLoaded(font)) {
                return false;
            }
        }
        return true;
    }
}
