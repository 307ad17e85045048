/*
 * A radio button that applies the lato-regular font through FontUtils from every constructor. In
 * edit mode the font is skipped, so layout previews keep the default font.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.galnoto.dorrotro.utils.FontUtils;

public class LmsRadioButton extends AppCompatRadioButton {
    public LmsRadioButton(Context context) {
        super(context);
        applyDefaultFont();
    }

    private void applyDefaultFont() {
        if (!isInEditMode())
            FontUtils.applyFont(this, "lato-regular");
    }

    public LmsRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultFont();
    }

    public LmsRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultFont();
    }
}
