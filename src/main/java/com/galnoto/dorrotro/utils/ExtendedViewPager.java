/*
 * A ViewPager that lets a TouchImageView child keep horizontal drags while that image can still
 * pan, so the image moves first and the pager turns the page only once it cannot.
 */
package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }
    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // The sign is flipped because dx is the finger's movement, while the pan query takes
            // the direction the content would move.
            return ((TouchImageView) v).canPanHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
