/*
 * Text view on LmgTextView that sets the lato-light typeface right after construction.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoLightTextView extends LmgTextView {
    public LatoLightTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public LatoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LatoLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // Unlike the lato-bold view there is no edit-mode check, and setTypeface without a style
        // uses the face as loaded.
        Typeface typeface = FontUtils.getTypeface(context, "lato-light");
        setTypeface(typeface);

    }
}
