/*
 * Text view for spinner items that sets lato-regular and a fixed padding at construction.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoSpinnerRegularTextView extends AppCompatTextView {

    public LatoSpinnerRegularTextView(Context context) {
        super(context);
        applyFont();
    }

    public LatoSpinnerRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoSpinnerRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        FontUtils.applyFont(this, "lato-regular");
        // Raw pixels, not dp: left 0, and 5 each for top, right and bottom; set after super, so
        // they replace any padding from XML.
        setPadding(0, 5, 5, 5);

    }

}
