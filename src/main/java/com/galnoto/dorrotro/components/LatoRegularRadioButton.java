/*
 * AppCompat radio button that applies lato-regular through FontUtils in each constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoRegularRadioButton extends AppCompatRadioButton {
    public LatoRegularRadioButton(Context context) {
        super(context);
        applyFont();
    }

    public LatoRegularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoRegularRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // No edit-mode check, so this also runs in the layout editor preview.
        FontUtils.applyFont(this, "lato-regular");
    }
}
