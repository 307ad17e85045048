package com.galnoto.dorrotro.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.EditText;

/**
 * Keeps a number field (a card number) to digits only and shows them in blocks of the given size,
 * "12345 67890": the gap between blocks is drawn, not typed, so the text stays the digits alone.
 */
public class DigitLimitTextWatcher implements TextWatcher {

    private final EditText field;
    private final int blockSize;
    private boolean editing;

    public DigitLimitTextWatcher(EditText field, int blockSize) {
        this.field = field;
        this.blockSize = blockSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        for (int i = s.length() - 1; i >= 0; i--) {
            if (!Character.isDigit(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
        for (BlockGap gap : s.getSpans(0, s.length(), BlockGap.class)) {
            s.removeSpan(gap);
        }
        for (int end = blockSize; blockSize > 0 && end < s.length(); end += blockSize) {
            s.setSpan(new BlockGap(), end - 1, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editing = false;
    }

    /** Draws the last digit of a block with a space's width after it. */
    static final class BlockGap extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(text, start, end) + paint.measureText(" "));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
