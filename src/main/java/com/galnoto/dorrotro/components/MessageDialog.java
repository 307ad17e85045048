package com.galnoto.dorrotro.components;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.applications.lifestyle.R;

/**
 * A short message for the user in a dialog with an OK button: a plain one, or one titled as a
 * success, an error or a note.
 */
public class MessageDialog {

    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show(String message) {
        show(0, message);
    }

    public void showMessage(String message) {
        show(0, message);
    }

    public void showSuccess(String message) {
        show(R.string.message_dialog_success, message);
    }

    public void showError(String message) {
        show(R.string.message_dialog_error, message);
    }

    public void showInfo(String message) {
        show(R.string.message_dialog_info, message);
    }

    private void show(int title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ok, null);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
