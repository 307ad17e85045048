package com.galnoto.dorrotro.utils;

import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.ImageView;
import android.view.View;

/**
 * Moves a shine over a card as the device tilts: each accelerometer reading picks a colour of the
 * given range (by the sideways tilt over the sensor's range) and tints the target with it, and the
 * target slides sideways with the tilt.
 */
public class ShimmerAnimator implements SensorEventListener {

    private final int[] colors;
    private View target;
    private float maxRange = 9.81f;

    public ShimmerAnimator(int[] colors) {
        this.colors = colors;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setMaxRange(float maxRange) {
        if (maxRange > 0) {
            this.maxRange = maxRange;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (target == null || colors.length == 0) {
            return;
        }
        float tilt = Math.max(-1f, Math.min(1f, event.values[0] / maxRange));
        int index = Math.min(colors.length - 1, (int) ((tilt + 1f) / 2f * colors.length));
        if (target instanceof ImageView) {
            ((ImageView) target).setColorFilter(colors[index], PorterDuff.Mode.SRC_ATOP);
        }
        target.setTranslationX(tilt * target.getWidth() / 2f);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
