/*
 * Keeps emoji out of this EditText by installing a single input filter from every constructor. The
 * filter checks each inserted chunk of text and drops the whole chunk if any of its characters is
 * a surrogate or an "other symbol".
 */
package com.galnoto.dorrotro.myaccount.orderdetail.revamp.utils.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        setupEmojiFilter();
    }

    // Rejects any input that contains surrogate or "other symbol" characters (emoji).
    private class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                 Spanned dest, int dstart, int dend) {
            // Only the newly inserted range source[start, end) is scanned; text already in dest is
            // not rechecked.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // Returning an empty string throws away the entire insertion, so one emoji in
                    // a paste drops the ordinary characters pasted with it too.
                    return "";
                }
            }
            // A null return tells the framework to accept the source range unchanged.
            return null;
        }
    }

    private void setupEmojiFilter() {
        InputFilter[] existing = getFilters();
        InputFilter[] filters = new InputFilter[existing.length + 1];
        System.arraycopy(existing, 0, filters, 0, existing.length);
        filters[existing.length] = new EmojiInputFilter();
        // setFilters replaces the whole filter array, so filters set earlier on this view, such
        // as one from a maxLength attribute, are copied in first and still apply.
        setFilters(filters);
    }
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEmojiFilter();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupEmojiFilter();
    }
}
