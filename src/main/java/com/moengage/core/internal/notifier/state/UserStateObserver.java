/*
 * Callback contract through which an implementor receives each UserStateData.
 */
package com.moengage.core.internal.notifier.state;

/**
 * Implement this interface to receive updates regarding user states.
 */
public interface UserStateObserver {
    void onStateChange(UserStateData stateData);
}
