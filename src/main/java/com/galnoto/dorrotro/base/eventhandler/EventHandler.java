/*
 * Receives the clicks that list rows and custom views report to the screen that holds them: the id
 * of the clicked view (or the row's layout id) and the row's data.
 */
package com.galnoto.dorrotro.base.eventhandler;

public interface EventHandler {
    void onViewClick(int viewId, Object data);
}
