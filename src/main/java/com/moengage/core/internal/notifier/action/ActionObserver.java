/*
 * Callback contract through which an implementor receives each ActionData.
 */
package com.moengage.core.internal.notifier.action;

/**
 * Implement this interface to receive updates regarding actions.
 */
public interface ActionObserver {
    void onAction(ActionData actionData);
}
