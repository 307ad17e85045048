package com.galnoto.dorrotro.utils;

import android.app.Activity;

/** The progress dialog of one screen: shown over it while it waits for the server. */
public class ProgressDialogHelper {

    private final Activity activity;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ProgressDialogUtils.show(activity);
    }

    public void hide() {
        ProgressDialogUtils.hide();
    }
}
