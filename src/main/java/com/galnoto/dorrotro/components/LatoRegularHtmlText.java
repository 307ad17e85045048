/*
 * Text view in lato-regular whose text is always parsed as HTML before display.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnoto.dorrotro.utils.FontUtils;

public class LatoRegularHtmlText extends AppCompatTextView {
    public LatoRegularHtmlText(Context context) {
        super(context);
        applyFont();
    }

    public LatoRegularHtmlText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public LatoRegularHtmlText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        FontUtils.applyFont(this, "lato-regular");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every setText that reaches this overload parses the string as HTML, with HtmlTagHandler
        // for extra tags; spans on an incoming Spanned are dropped by toString, and null passes
        // through.
        super.setText(text == null ? null : Html.fromHtml(text.toString(), null, new HtmlTagHandler()), type);
    }
}
