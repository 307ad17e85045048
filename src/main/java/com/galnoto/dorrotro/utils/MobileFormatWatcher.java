package com.galnoto.dorrotro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks a mobile number in a text input layout as it is typed: a character that is not a digit or
 * a wrong first digit is shown as the layout's error at once; a number that is only still short is
 * not an error yet, and the error goes once the number is mended.
 */
public class MobileFormatWatcher implements TextWatcher {

    private final EditText input;
    private final TextInputLayout layout;

    public MobileFormatWatcher(EditText input, TextInputLayout layout) {
        this.input = input;
        this.layout = layout;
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
        if (result == MobileNumberUtils.NOT_DIGITS || result == MobileNumberUtils.WRONG_START) {
            layout.setError(MobileNumberUtils.getErrorMessage(result, input.getContext()));
        } else if (layout.getError() != null) {
            layout.setError(null);
        }
    }
}
