package com.galnoto.dorrotro.pushnotification;

/**
 * Told when the push state changes (notifications allowed or not, locale updated).
 */
public interface PushListener {
    void onPushStateChanged(boolean enabled);
}
