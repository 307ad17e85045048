/*
 * A rotating pager that always advances forward, whatever the locale. While a finger is down or
 * moving it pauses rotation, rather than switching rotation off. Each time the current item is
 * set, the pager and its children turn 180 degrees around the Y axis for page 0 and back to 0 for
 * any other page.
 */
package com.galnoto.dorrotro.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.utils.ListUtils;

import java.util.ArrayList;

public class StackRotationViewPager extends RotationViewPager {
    /**
     * True after ACTION_DOWN or ACTION_MOVE and false after any other action, such as up or
     * cancel. canRotate reads it on the timer thread.
     */
    boolean touched = false;

    public StackRotationViewPager(Context context) {
        super(context);
    }

    /**
     * Update rotation of the View depending on the index
     */
    private void updateRotation(int index){
        if (index == 0){
            setRotation(180);
        }else{
            setRotation(0);
        }
    }

    /**
     * Turns the pager and each of its pages around the Y axis.
     */
    private void setRotation(final int rotation) {
        setRotationY(rotation);
        // Only the children present at the time of the call are turned. Pages added later keep
        // their own rotation until the next setCurrentItem.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setRotationY(rotation);
            }
        }
    }

    public StackRotationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        updateRotation(item);
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        updateRotation(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected boolean canRotate() {
        return !touched &&  rotating;
    }

    @Override
    protected void rotateToNext() {
       showNext();
    }

    public void setOffscreenLimit(ArrayList<HomeItem> list){
        // A null or empty list gives 0, otherwise the list size; for example, 4 items give a limit
        // of 4.
        setOffscreenPageLimit(!ListUtils.isNullOrEmpty(list) ? list.size() : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            touched = true;
        }else{
            touched = false;
        }
        // Calls superTouchEvent to skip RotationViewPager.onTouchEvent, so a touch pauses rotation
        // through the touched flag instead of disabling it.
        return super.superTouchEvent(ev);
    }
}
