/*
 * An image view that forces matrix scaling. On every frame change it scales its drawable evenly so
 * that the drawable's intrinsic width fills the width inside the padding.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LmsImageView extends AppCompatImageView {

    public LmsImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public LmsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public LmsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Height is ignored, so a drawable taller than the scaled frame is cut off at the bottom, and
     * a shorter one leaves space below. No translation is set, so the image stays anchored at the
     * top-left of the content area.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = getImageMatrix();
        if (!isInEditMode()) {
            int availableWidth = (r - l) - getPaddingLeft() - getPaddingRight();
            int availableHeight = (b - t) - getPaddingTop() - getPaddingBottom();
            if (getDrawable() != null) {
                int dWidth = getDrawable().getIntrinsicWidth();
                int dHeight = getDrawable().getIntrinsicHeight();

                // Scale the drawable to fit the available width.
                float scaleFactor = (float) availableWidth / (float) dWidth;
                matrix.setScale(scaleFactor, scaleFactor);
                setImageMatrix(matrix);
            }
        }
        boolean result = super.setFrame(l, t, r, b);
        return result;
    }
}
