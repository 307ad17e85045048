package com.galnoto.dorrotro.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;

/**
 * Checks a local mobile number as it is typed (the new rules of {@link MobileNumberUtils}) and
 * shows what is wrong as soon as it can be seen: a wrong first digit or a character that is not a
 * digit. A number that is only still short is not an error yet. The error goes in the error text,
 * and the label and the underline (or the layout around the field) turn red until it is mended.
 */
public class MobileNumberWatcher implements TextWatcher {

    private final TextView label;
    private final EditText input;
    private final TextView errorText;
    private final View underline;
    private final ColorStateList labelColors;

    /** The label may be null. */
    public MobileNumberWatcher(TextView label, EditText input, TextView errorText, View underline) {
        this.label = label;
        this.input = input;
        this.errorText = errorText;
        this.underline = underline;
        this.labelColors = label != null ? label.getTextColors() : null;
    }

    /** A field without a label, with the layout around it to turn red. */
    public MobileNumberWatcher(EditText input, TextView errorText, View layout) {
        this(null, input, errorText, layout);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int result = MobileNumberUtils.validateNewNumber(s.toString());
        if (result == MobileNumberUtils.WRONG_START || result == MobileNumberUtils.NOT_DIGITS) {
            showError(MobileNumberUtils.getErrorMessage(result, input.getContext()));
        } else {
            clearError();
        }
    }

    private void showError(String message) {
        int red = ContextCompat.getColor(input.getContext(), R.color.red);
        errorText.setText(message);
        errorText.setTextColor(red);
        errorText.setVisibility(View.VISIBLE);
        if (label != null) {
            label.setTextColor(red);
        }
        Drawable background = underline != null ? underline.getBackground() : null;
        if (background != null) {
            background.setColorFilter(red, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void clearError() {
        errorText.setText(null);
        if (label != null) {
            label.setTextColor(labelColors);
        }
        Drawable background = underline != null ? underline.getBackground() : null;
        if (background != null) {
            background.clearColorFilter();
        }
    }
}
