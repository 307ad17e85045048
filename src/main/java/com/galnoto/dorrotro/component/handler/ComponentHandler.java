package com.galnoto.dorrotro.component.handler;

import android.view.View;

/**
 * A self-contained form that a screen hosts: the view to insert, and submit() for the screen's
 * own submit button. It reports back through the listener it was created with.
 */
public abstract class ComponentHandler {

    public abstract View getView();

    public abstract void submit();
}
