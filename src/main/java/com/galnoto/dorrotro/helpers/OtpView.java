package com.galnoto.dorrotro.helpers;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The mobile-verification code field: the typed code (getOTP) with an error line under it that
 * showError fills and clearError hides.
 */
public class OtpView extends LinearLayout {

    private final EditText code;
    private final TextView error;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        code = new EditText(context);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(code, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        error = new TextView(context);
        error.setTextColor(0xFFE53935);
        error.setVisibility(View.GONE);
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOTP() {
        return code.getText().toString();
    }

    public void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        error.setText("");
        error.setVisibility(View.GONE);
    }
}
