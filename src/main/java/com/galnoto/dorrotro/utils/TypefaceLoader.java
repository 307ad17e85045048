package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.galnoto.dorrotro.application.AppController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the app's fonts from assets/fonts/NAME.ttf once and keeps them.
 */
public final class TypefaceLoader {

    private static final Map<String, Typeface> TYPEFACES = new ConcurrentHashMap<>();

    private TypefaceLoader() {
    }

    /** The font of that name, loaded now if it was not yet; null where the asset is missing. */
    public static Typeface load(String name) {
        return loadTypeface(name, AppController.getInstance());
    }

    /** The font of that name, read from the given context's assets if it was not loaded yet. */
    public static Typeface loadTypeface(String name, Context context) {
        Typeface typeface = TYPEFACES.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                TYPEFACES.put(name, typeface);
            } catch (RuntimeException e) {
                Logger.log(TypefaceLoader.class, "font " + name + " missing: " + e.getMessage());
            }
        }
        return typeface;
    }

    static boolean isLoaded(String name) {
        return TYPEFACES.containsKey(name);
    }
}
