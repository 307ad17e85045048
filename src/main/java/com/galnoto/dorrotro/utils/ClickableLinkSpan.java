package com.galnoto.dorrotro.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;

/**
 * A tappable phrase inside a text: drawn underlined in the accent colour, and a tap on it hands
 * the phrase itself to the listener, which tells the phrases apart by their text.
 */
public class ClickableLinkSpan extends ClickableSpan {

    public interface LinkClickListener {
        void onLinkClicked(String source);
    }

    private final String linkText;
    private final Context context;
    private final LinkClickListener listener;

    public ClickableLinkSpan(String linkText, Context context, LinkClickListener listener) {
        this.linkText = linkText;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onLinkClicked(linkText);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        super.updateDrawState(paint);
        if (context != null) {
            paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        paint.setUnderlineText(true);
    }

    /** The text with its last occurrence of linkText made tappable; the text as it is where linkText is not in it. */
    public static SpannableString addClickableLink(String text, String linkText, Context context, LinkClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        int start = text.lastIndexOf(linkText);
        if (start >= 0) {
            spannable.setSpan(new ClickableLinkSpan(linkText, context, listener), start, start + linkText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString applyLinkSpan(String text, String linkText, Context context, LinkClickListener listener) {
        return addClickableLink(text, linkText, context, listener);
    }
}
