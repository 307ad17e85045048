/*
 * A text view that adds a hook for taps on the compound drawable at its trailing edge.
 * setRightDrawableClickListener installs a touch listener that acts when the finger lifts. It
 * compares the touch x with the padded left edge when LocaleUtils.isRtl() is true, and with the
 * padded right edge otherwise.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnoto.dorrotro.utils.LocaleUtils;

public class LmgTextView extends AppCompatTextView {

    public LmgTextView(Context context) {
        super(context);
    }

    public LmgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LmgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setRightDrawableClickListener(final OnDrawableClickListener listener) {
        this.setClickable(true);
        // Replaces any touch listener set earlier. Returning false lets normal click handling run
        // for touches outside the drawable zone.
        this.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if(LocaleUtils.isRtl()) {
                        if (event.getRawX() <= (LmgTextView.this.getLeft() +
                                LmgTextView.this.getTotalPaddingLeft()))
                        {
                            // A null listener still consumes the lift inside the drawable zone, so
                            // no click is passed on.
                            if(listener != null)
                                listener.onDrawableClick();
                            return true;
                        }
                    }
                    else {
                        // getTotalPaddingRight covers the drawable plus its padding. With
                        // getRight() at 500 and a total right padding of 60, a lift at x 440 or
                        // more counts as a drawable tap.
                        if (event.getRawX() >= (LmgTextView.this.getRight() - LmgTextView.this.getTotalPaddingRight()))
                        {
                            if(listener != null)
                                listener.onDrawableClick();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }
}
