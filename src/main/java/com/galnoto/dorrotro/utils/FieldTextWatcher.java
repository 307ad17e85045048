package com.galnoto.dorrotro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Takes a field's error away once the user types in it again: the error on the field and on the
 * text input layout around it.
 */
public class FieldTextWatcher implements TextWatcher {

    private final EditText field;

    public FieldTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (field.getError() != null) {
            field.setError(null);
        }
        for (ViewParent parent = field.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                TextInputLayout layout = (TextInputLayout) parent;
                if (layout.getError() != null) {
                    layout.setError(null);
                }
                return;
            }
        }
    }
}
