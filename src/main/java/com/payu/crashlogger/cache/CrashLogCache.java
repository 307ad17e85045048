package com.payu.crashlogger.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * Holds crash logs as one JSON array string in shared preferences under KEY_PAYU_LOGS.
 */
public final class CrashLogCache {


    /**
     * Shared lock object; drainLogs itself synchronizes on the instance, not on this.
     */
    public static final CrashCacheProvider lock = new CrashCacheProvider();
    public static volatile CrashLogCache instance = null;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;


    public CrashLogCache(Context context) {
        // Mode 0 is MODE_PRIVATE. The editor is made once here and reused by drainLogs.
        preferences = context.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", 0);
        if (preferences != null) {
            editor = preferences.edit();
        } else {
            editor = null;
        }
    }

    // Returns the stored logs and empties the store; null if the stored text is not a JSON array.
    public final JSONArray drainLogs() {
        synchronized (this) {
            // Starts empty so that a failed read falls through to an empty array below.
            String inputStr = "";
            JSONArray jSONArray = new JSONArray();
            try {
                if (preferences != null) {
                    inputStr = preferences.getString("KEY_PAYU_LOGS", "");
                    if (inputStr == null) {
                        inputStr = "";
                    }
                }
            } catch (Exception e) {
                // A failed read wipes the whole preference file, not just the log key.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor clear = editor.clear();
                        if (clear != null) {
                            clear.apply();
                        }
                    }
                }
            }
            if (inputStr != null && inputStr.length() > 0) {
                try {
                    jSONArray = new JSONArray(inputStr);
                } catch (Exception e1) {
                    // Returns early without clearing the key, so a corrupt value is still stored
                    // on the next call.
                    return null;
                }
            }
            if (editor != null) {
                editor.putString("KEY_PAYU_LOGS", "");
            }
            if (editor != null) {
                // Uses a synchronous commit so the cleared value is saved before the logs are
                // returned.
                editor.commit();
            }
            return jSONArray;
        }
    }
}
