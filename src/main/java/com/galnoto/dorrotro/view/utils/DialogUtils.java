package com.galnoto.dorrotro.view.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A title, a message and two buttons; the listener gets which of them was pressed. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveText,
                                                String negativeText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener)
                .show();
    }

    /** A title, a message and one button that closes it (and tells the listener, if any). */
    public static AlertDialog showInfoDialog(Context context, String title, String message, String buttonText,
                                             DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
