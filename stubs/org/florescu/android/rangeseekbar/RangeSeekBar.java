// Stands in for the RangeSeekBar library (org.florescu.android.rangeseekbar), which no registry
// serves: a bar with two thumbs over a range of numbers. A touch moves the thumb nearer to it (the
// lower one never past the upper one, both kept in the range); lifting the finger tells the listener.
// i() is the name the app calls for the top of the range.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double absoluteMin = 0;
    private double absoluteMax = 100;
    private double selectedMin = 0;
    private double selectedMax = 100;
    private T sample;
    private boolean movingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(T min, T max) {
        sample = min;
        absoluteMin = min.doubleValue();
        absoluteMax = Math.max(max.doubleValue(), absoluteMin);
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        selectedMin = Math.max(absoluteMin, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(absoluteMax, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public T getSelectedMinValue() {
        return box(selectedMin);
    }

    public T getSelectedMaxValue() {
        return box(selectedMax);
    }

    public T getAbsoluteMinValue() {
        return box(absoluteMin);
    }

    /** The top of the range. */
    public T i() {
        return box(absoluteMax);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private T box(double value) {
        if (sample instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (sample instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (sample instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private double valueAt(float x) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        double fraction = Math.max(0, Math.min(1, (x - getPaddingLeft()) / width));
        return absoluteMin + fraction * (absoluteMax - absoluteMin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; where both stand together, the one on the side of the touch
                movingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                        || (selectedMin == selectedMax && value < selectedMin);
                // fall through
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
                move(value);
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(double value) {
        if (movingMin) {
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        } else {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(200, widthMeasureSpec), resolveSize(48, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float middle = getHeight() / 2f;
        double span = Math.max(absoluteMax - absoluteMin, 1e-9);
        float from = left + (float) ((selectedMin - absoluteMin) / span) * width;
        float to = left + (float) ((selectedMax - absoluteMin) / span) * width;
        paint.setColor(0xFFBDBDBD);
        canvas.drawRect(left, middle - 2, left + width, middle + 2, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawRect(from, middle - 3, to, middle + 3, paint);
        canvas.drawCircle(from, middle, 12, paint);
        canvas.drawCircle(to, middle, 12, paint);
    }
}
