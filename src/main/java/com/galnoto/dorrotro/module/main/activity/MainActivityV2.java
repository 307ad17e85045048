package com.galnoto.dorrotro.module.main.activity;

import android.app.Activity;

/**
 * The app's main screen under the name the checkout and review screens use: the launcher with its
 * bottom navigation, which IntentHelper opens as the home. It reads the "fragment" (the route to
 * show, "/" for the home), "position", "clearHistory" and "is_from_recommendations" extras.
 * Like IntentHelper, it names the launcher by class name.
 */
public final class MainActivityV2 {
    private static final String HOME_ACTIVITY = "com.galnoto.dorrotro.bx2.launcher.LauncherActivity";

    private MainActivityV2() {
    }

    /** The class to start as the main screen. */
    public static Class<? extends Activity> activityClass() {
        try {
            return Class.forName(HOME_ACTIVITY).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The main screen " + HOME_ACTIVITY + " is not in the app", e);
        }
    }
}
