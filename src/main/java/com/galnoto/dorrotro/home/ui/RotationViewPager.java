/*
 * Advances a pager's pages on a fixed timer. A java.util.Timer ticks every interval milliseconds
 * on its own thread, and each tick posts the page change to a Handler so setCurrentItem runs on
 * that handler's looper. Rotation starts when the view is attached, becomes visible or gets an
 * adapter, and stops on detach or when the window is hidden. The rotating flag stops repeated
 * start calls from scheduling a second timer. A touch turns rotation off until
 * setShouldRotate(true) is called. The current page is saved with instance state and restored from
 * it.
 */
package com.galnoto.dorrotro.home.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.galnoto.dorrotro.components.CustomViewpager;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class RotationViewPager extends CustomViewpager {
    private Context context;
    private Timer rotationTimer;
    /**
     * Holds the target page index. It is written on the timer thread and read later by the posted
     * runnable.
     */
    int currentIndex;
    /**
     * Set to true on save and false on restore. It is only read by the log output.
     */
    boolean savedInstance = false;
    /**
     * Delay in milliseconds before the first tick and between ticks, 6 seconds by default. A
     * change only affects the next timer that startRotation creates.
     */
    private long interval = 6000L;

    /**
     * Created on the thread that constructs the view, and replaced each time a new timer starts.
     */
    private Handler handler = new Handler();
    private boolean shouldRotate = true;

    /**
     * True while a timer is scheduled. startRotation and stopRotation use it so that neither acts
     * twice.
     */
    protected boolean rotating = false;

    public RotationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RotationViewPager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Adds the current page index to the view's saved state so the page survives recreation.
     */
    private static class RotationSavedState extends BaseSavedState {
        int position;

        public RotationSavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        RotationSavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Parcelable.Creator<RotationSavedState> CREATOR = new Parcelable.Creator<RotationSavedState>() {
            @Override
            public RotationSavedState createFromParcel(Parcel source) {
                return new RotationSavedState(source);
            }

            @Override
            public RotationSavedState[] newArray(int size) {
                return new RotationSavedState[size];
            }
        };
    }

    /**
     * Wraps backwards past the first page. Example with count 5: page 0 becomes 5 and then 4,
     * while page 3 becomes 2.
     */
    private void showPrevious() {
        if (getAdapter() != null) {
            currentIndex = getCurrentItem();
            if(currentIndex == 0){
                currentIndex = getAdapter().getCount();
            }
            currentIndex--;

            // Posted so the page change runs on the handler's thread rather than on the timer
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(currentIndex, true);
                }
            });
        }
    }

    /**
     * Checked on every tick. Subclasses override it to add pause conditions.
     */
    protected boolean canRotate(){
        return rotating;
    }

    protected void showNext() {
        if (getAdapter() != null) {
            currentIndex = getCurrentItem();
            // Wraps forward past the last page. Example with count 5: page 4 becomes -1 and then
            // 0, while page 2 becomes 3.
            if (currentIndex == getAdapter().getCount() - 1) {
                currentIndex = -1;
            }
            currentIndex++;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(currentIndex, true);
                }
            });
        }
    }

    /**
     * Gives subclasses the parent pager's touch handling without this class's onTouchEvent, which
     * would switch rotation off.
     */
    public boolean superTouchEvent(MotionEvent event){
        return super.onTouchEvent(event);
    }

    protected void rotateToNext(){
        // When the locale language is Arabic, compared case-insensitively, pages advance
        // backwards.
        if (LocaleUtils.getLanguage(context).equalsIgnoreCase("ar")){
            showPrevious();
        }else{
            showNext();
        }
    }

    void startRotation() {
        // A timer starts only when the view is not already rotating, rotation is allowed, the view
        // is attached and an adapter is set. If any of these is missing the call does nothing, and
        // a later attach, visibility change or setAdapter tries again.
        if (!rotating && shouldRotate && ViewCompat.isAttachedToWindow(this) && getAdapter() != null) {
            handler = new Handler();
            rotationTimer = new Timer();
            rotationTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // Re-checked on each tick, because the view may have been detached or paused
                    // since the last one.
                    if (canRotate() && ViewCompat.isAttachedToWindow(RotationViewPager.this)) {
                        Logger.log(this, "isrunning " + rotating + " attached " + ViewCompat.isAttachedToWindow(RotationViewPager.this) + " savedinstance " + savedInstance);
                        rotateToNext();
                    }
                }
            }, getInterval(), getInterval());
            rotating = true;
        }
    }

    void stopRotation() {
        // Does nothing while shouldRotate is false. This is why setShouldRotate stops the timer
        // before changing the flag, so a running timer is never left behind.
        if (rotating && shouldRotate) {
            if (rotationTimer != null) {
                rotationTimer.cancel();
                // Cancel stops future ticks and purge clears the cancelled task. Setting the field
                // to null makes the next start create a new timer.
                rotationTimer.purge();
                rotationTimer = null;
            }
            rotating = false;
        }
    }

    public long getInterval() {
        return interval;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        savedInstance = false;
        // Any other state type is ignored completely, including the superclass restore.
        if (!(state instanceof RotationSavedState)) {
            return;
        }
        RotationSavedState savedState = (RotationSavedState) state;
        setCurrentItem(savedState.position);
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        savedInstance = true;
        return new RotationSavedState(superState, getCurrentItem());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, even a tap, stops the timer and blocks restarts until
        // setShouldRotate(true) is called.
        setShouldRotate(false);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    @Override
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        super.setAdapter(adapter);
        startRotation();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setShouldRotate(boolean shouldRotate){
        // Stopping first, while the old flag still holds, lets a running timer be cancelled when
        // the flag goes to false.
        stopRotation();
        this.shouldRotate = shouldRotate;
    }
}
