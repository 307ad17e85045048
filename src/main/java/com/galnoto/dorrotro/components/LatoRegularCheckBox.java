/*
 * AppCompat check box that applies lato-regular through FontUtils from every constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoRegularCheckBox extends AppCompatCheckBox {
    public LatoRegularCheckBox(Context context) {
        super(context);
        applyFont();
    }

    public LatoRegularCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoRegularCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // No edit-mode check here, so the font is applied in the layout editor preview as well.
        FontUtils.applyFont(this, "lato-regular");
    }
}
