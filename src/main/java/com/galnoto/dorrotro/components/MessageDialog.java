package com.galnoto.dorrotro.components;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.applications.lifestyle.R;

/** A short message for the user in a dialog with an OK button. */
public class MessageDialog {

    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show(String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
