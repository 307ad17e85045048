package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts by name ("lato-bold", "lato-regular", ...), the system default where one is missing.
 */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface(Context context, String name) {
        Typeface typeface = TypefaceLoader.load(name);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
