/*
 * LmgTextView subclass that applies lato-regular via FontUtils in every constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoRegularTextView extends LmgTextView {

    public LatoRegularTextView(Context context) {
        super(context);
        applyFont();
    }

    public LatoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Skipped while isInEditMode is true, so the layout preview renders without FontUtils.
        if (!isInEditMode())
            FontUtils.applyFont(this, "lato-regular");
    }

}
