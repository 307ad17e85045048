/*
 * A checked text view that applies the lato-regular font through FontUtils from every constructor.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.galnoto.dorrotro.utils.FontUtils;

public class LmsCheckedTextView extends AppCompatCheckedTextView {
    public LmsCheckedTextView(Context context) {
        super(context);
        applyDefaultFont();
    }

    private void applyDefaultFont() {
        // Skipped in edit mode, so layout previews render with the default font and FontUtils is
        // not called there.
        if (!isInEditMode())
            FontUtils.applyFont(this, "lato-regular");
    }

    public LmsCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultFont();
    }

    public LmsCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultFont();
    }
}
