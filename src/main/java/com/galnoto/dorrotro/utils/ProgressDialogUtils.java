package com.galnoto.dorrotro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The one progress dialog a screen shows while it waits for the server: showing it on a screen
 * takes down one still up from before, and hiding it is safe when none is up or its screen has
 * gone.
 */
public final class ProgressDialogUtils {

    private static ProgressDialog dialog;
    private static Context owner;

    private ProgressDialogUtils() {
    }

    /** Shows the dialog on the given screen; a finishing screen shows nothing. */
    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        owner = context;
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.show();
    }

    public static void showProgress(Context context) {
        show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window went with its screen
                }
            }
            dialog = null;
            owner = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void dismissProgress() {
        dismiss();
    }

    /** Takes down a dialog left from before, ahead of showing a new one. */
    public static void dismissPrevious() {
        dismiss();
    }

    /** Hides the soft keyboard of the screen's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
