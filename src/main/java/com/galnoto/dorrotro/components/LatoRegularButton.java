/*
 * AppCompat button that applies lato-regular via FontUtils in each of its three constructors.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoRegularButton extends AppCompatButton {
    public LatoRegularButton(Context context) {
        super(context);
        applyFont();
    }

    public LatoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoRegularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Not applied in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode())
            FontUtils.applyFont(this, "lato-regular");
    }
}
