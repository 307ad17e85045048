/*
 * A one-character code input that draws itself: an underline across the padded width, plus either
 * the first character of its text centered above the line or a small placeholder dot when the text
 * is empty. initPaints, called from every constructor, prepares the three paints, removes the
 * background and blocks the text-selection action bar. onDraw picks the underline color through
 * updateBorderColor, based on focus and on the error flag that setError sets.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;

public class LmsOTPEditText extends AppCompatEditText {

    /**
     * Matched in order against a state set. A set containing state_focused yields black, a set
     * without it yields light gray, and a selected state yields green.
     */
    int[][] stateTints = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_focused}
    };

    int[] stateColors = new int[]{
            Color.GREEN,
            Color.BLACK,
            Color.LTGRAY
    };

    private Paint borderPaint;
    private Paint textPaint;
    private Paint placeholderPaint;
    private Context context;
    private boolean hasError = false;
    private ColorStateList colorStates = new ColorStateList(stateTints, stateColors);
    /**
     * Half a density-independent pixel. initPaints multiplies it by the screen density once, so at
     * a density of 2 it becomes 1 px.
     */
    private float strokeWidth = (float) 0.5;

    public LmsOTPEditText(Context context) {
        super(context);
        initPaints(context, null);
    }

    public LmsOTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public LmsOTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private int getStateColor(int... states) {
        return colorStates.getColorForState(states, Color.LTGRAY);
    }

    private void initPaints(final Context context, AttributeSet attrs) {

        this.context = context;
        float ratio = context.getResources().getDisplayMetrics().density;
        strokeWidth *= ratio;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.app_black_twenty));

        placeholderPaint = new Paint();
        placeholderPaint.setColor(ContextCompat.getColor(context, R.color.app_black_ten));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.black));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));

        setBackgroundResource(0);

        /*Hide cut, copy, paste floating*/
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * Focus wins over an error: a focused field is always black, and the red error color shows
     * only after the field loses focus.
     */
    private void updateBorderColor() {
        if (isFocused()) {
            borderPaint.setColor(getStateColor(android.R.attr.state_focused));
        } else {
            if (hasError) {
                borderPaint.setStrokeWidth(strokeWidth);
                borderPaint.setColor(ContextCompat.getColor(context, R.color.order_status_red));
            } else {
                borderPaint.setStrokeWidth(strokeWidth);
                borderPaint.setColor(getStateColor(-android.R.attr.state_focused));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBorderColor();

        // super.onDraw is not called, so only what is drawn here appears. The text baseline and
        // the dot's center sit at half the height above the bottom padding, with the dot raised by
        // its 15 px radius. Only the first character is drawn, centered by its measured width.
        int width = this.getWidth() - getPaddingRight() - getPaddingLeft();
        canvas.drawLine(getPaddingLeft(), this.getHeight() - getPaddingBottom(), getPaddingLeft() + width,
                this.getHeight() - getPaddingBottom(), borderPaint);
        if (getText().length() > 0) {
            canvas.drawText(getText(), 0, 1, getPaddingLeft() + width / 2 - textPaint.measureText(getText(), 0, 1) / 2, (this.getHeight() - getPaddingBottom()) / 2, textPaint);
        } else {
            canvas.drawCircle(getPaddingLeft() + width / 2, (this.getHeight() - getPaddingBottom()) / 2-15, 15, placeholderPaint);
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * The message is not passed to super, so no error popup appears. A non-null message turns the
     * underline red from the next redraw on, and null clears it.
     */
    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            hasError = true;
        } else {
            hasError = false;
        }
        invalidate();
    }


    @Override
    public void setImportantForAutofill(int mode) {
        // On API 26 and above the requested mode is replaced, so the field and its descendants are
        // excluded from autofill.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            super.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }else {
            super.setImportantForAutofill(mode);
        }
    }
}
