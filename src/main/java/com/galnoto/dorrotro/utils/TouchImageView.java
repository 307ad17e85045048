package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose image may be zoomed wider than the view (through its image matrix); a pager
 * asks it whether the image can still move sideways before it turns the page.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * True if the zoomed image can still move to show more of it in that direction (positive:
     * towards its right part, as View.canScrollHorizontally) rather than run past its edge.
     */
    public boolean canPanHorizontally(int direction) {
        if (getDrawable() == null) {
            return false;
        }
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(bounds);
        if (bounds.width() <= getWidth()) {
            return false;
        }
        return direction > 0 ? bounds.right > getWidth() : bounds.left < 0;
    }
}
