package com.galnoto.dorrotro.pushnotification;

/**
 * Takes the push listener that the version check hands out.
 */
public interface PushCallback {
    void setPushListener(PushListener pushListener);
}
