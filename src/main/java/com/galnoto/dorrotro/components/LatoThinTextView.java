/*
 * LmgTextView subclass that sets the lato-thin typeface at the end of each constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoThinTextView extends LmgTextView {
    public LatoThinTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public LatoThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LatoThinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // Loaded through FontUtils.getTypeface and set with no style; applied in edit mode as
        // well.
        Typeface typeface = FontUtils.getTypeface(context, "lato-thin");
        setTypeface(typeface);
    }
}
