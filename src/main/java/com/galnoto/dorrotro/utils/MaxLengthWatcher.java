package com.galnoto.dorrotro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps a field within the length of its kind and clears its error as the user types: kind 200 for
 * numbers (mobile, pin code, post box: 15 characters), 201 for names, e-mails and first address
 * lines (50), 202 for other text (100). Text past the length is cut and the layout says so.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final EditText editText;
    private final TextInputLayout layout;
    private final int maxLength;

    public MaxLengthWatcher(EditText editText, TextInputLayout layout, int kind) {
        this.editText = editText;
        this.layout = layout;
        this.maxLength = kind == 200 ? 15 : kind == 201 ? 50 : 100;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            if (layout != null) {
                layout.setError(editText.getContext().getString(R.string.error_max_length, maxLength));
            }
        } else if (layout != null && layout.getError() != null) {
            layout.setError(null);
        }
    }
}
