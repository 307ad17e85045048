/*
 * Button that sets a bold typeface at construction, choosing the face by app language.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.TypefaceLoader;

public class LatoBoldAppCompatButton extends androidx.appcompat.widget.AppCompatButton {
    public LatoBoldAppCompatButton(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        Typeface typeface;
        // For Arabic, loads the Noto bold face and shrinks the text by 2sp converted to pixels;
        // with a scaled density of 3, a 42px size becomes 36px. Each constructor calls this once,
        // so the shrink happens once per button.
        if(LocaleUtils.getLanguage(context).equalsIgnoreCase ("ar")) {
            typeface = TypefaceLoader.loadTypeface("Noto-bold", context);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() -
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, context.getResources().getDisplayMetrics()));
        } else
            typeface = TypefaceLoader.loadTypeface("lato-bold", context);
        setTypeface(typeface, Typeface.BOLD);
        // Redraw and remeasure because both the typeface and the size may have changed.
        invalidate();
        requestLayout();
    }

    public LatoBoldAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LatoBoldAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
