package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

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

    public static void applyFont(TextView view, String name) {
        view.setTypeface(getTypeface(view.getContext(), name));
    }

    public static void setFont(TextView view, String name) {
        applyFont(view, name);
    }

    /** The font of a font attribute's value: 0 bold, 1 thin, otherwise regular. */
    public static String getFontName(int font) {
        switch (font) {
            case 0:
                return "lato-bold";
            case 1:
                return "lato-thin";
            default:
                return "lato-regular";
        }
    }
}
