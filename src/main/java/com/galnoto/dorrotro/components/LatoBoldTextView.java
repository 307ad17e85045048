/*
 * Text view built on LmgTextView that applies lato-bold through FontUtils in each constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoBoldTextView extends LmgTextView {

    public LatoBoldTextView(Context context) {
        super(context);
        applyFont();
    }

    public LatoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Skipped in the layout editor preview, where isInEditMode is true, so the preview keeps
        // the default face.
        if (!isInEditMode())
            FontUtils.applyFont(this, "lato-bold");
    }

}
