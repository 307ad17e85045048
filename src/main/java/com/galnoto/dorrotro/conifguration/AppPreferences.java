package com.galnoto.dorrotro.conifguration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in its default shared preferences.
 */
public class AppPreferences {

    private static Context applicationContext;
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        applicationContext = appContext;
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** Removes a key through the context that the last AppPreferences was made with; no-op before that. */
    public static void remove(String key) {
        if (applicationContext != null) {
            new AppPreferences(applicationContext).removeKey(key);
        }
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** A value kept as text (a stored datum such as "customerPK"); "" without one. */
    public String getDataString(String key) {
        return getString(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Keeps a value by its type: a flag, a whole number, a decimal, otherwise its text; null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /** A flag kept by setBoolean (such as "LOGIN"); false without one. */
    public boolean getDataBoolean(String key) {
        return getBoolean(key);
    }

    /** Keeps a value by its type, as put does. */
    public void setValue(String key, Object value) {
        put(key, value);
    }

    /** A value kept as text; null without one. */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    /** Forgets the value kept under the key (see removeKey). */
    public void removeValue(String key) {
        removeKey(key);
    }

    /** Keeps the text under the key (as putString). */
    public void saveValue(String key, String value) {
        putString(key, value);
    }

    /** Whether the flag kept under the key (as putBoolean) is on. */
    public boolean isSet(String key) {
        return getBoolean(key);
    }

    /** The same as isSet. */
    public boolean isFlagSet(String key) {
        return getBoolean(key);
    }
}
