package com.galnoto.dorrotro.utils.foregroundnotifier;

/**
 * Told when the app's first activity starts and when its last one stops.
 */
public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
