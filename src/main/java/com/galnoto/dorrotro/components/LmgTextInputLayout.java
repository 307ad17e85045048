/*
 * TextInputLayout that uses lato-regular and collapses the error area when the error is cleared.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.galnoto.dorrotro.utils.FontUtils;

public class LmgTextInputLayout extends TextInputLayout {

    public LmgTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setTypeface(FontUtils.getTypeface(getContext(), "lato-regular"));
        // Hint animation stays off until attach, so hint changes made during setup, such as text
        // set before the view is shown, are not animated.
        setHintAnimationEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Enabled from here on, so focus and typing by the user animate the hint.
        setHintAnimationEnabled(true);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        //hide error space if no error is set
        if (TextUtils.isEmpty(error)) {
            // Null and empty strings both count as no error here.
            setErrorEnabled(false);
        }
    }

    public LmgTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle();
    }

    public LmgTextInputLayout(Context context) {
        super(context);
        initStyle();
    }
}
