package com.galnoto.dorrotro.view.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.galnoto.dorrotro.product.sdd.ContentClickCallback;

/** Builds the app's plain dialogs: a message with one button, or HTML content whose links go to a callback. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** Shows HTML content with a close button; a tapped link is handed to the callback, not opened. */
    public static AlertDialog createDialog(Context context, ContentClickCallback callback, String htmlContent, String closeText) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                HtmlCompat.fromHtml(htmlContent == null ? "" : htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onContentClick(link.getURL());
                }
            }, start, end, 0);
        }
        TextView content = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        content.setText(text);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return new AlertDialog.Builder(context).setView(content).setPositiveButton(closeText, null).show();
    }

    /** The same as createDialog. */
    public static AlertDialog showHtmlDialog(Context context, ContentClickCallback callback, String htmlContent, String closeText) {
        return createDialog(context, callback, htmlContent, closeText);
    }

    /** Shows a message under a title (none where empty) with one button. */
    public static AlertDialog showDialog(Activity activity, String title, String message, String buttonText,
                                         DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, listener);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
