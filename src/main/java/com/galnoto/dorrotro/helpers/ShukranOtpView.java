package com.galnoto.dorrotro.helpers;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The Shukran code field: a box per digit of the one-time code; typing a digit moves on to the
 * next box. getOtp gives the digits entered, in order.
 */
public class ShukranOtpView extends LinearLayout {

    static final int CODE_LENGTH = 6;

    private final EditText[] boxes;

    public ShukranOtpView(Context context) {
        this(context, null);
    }

    public ShukranOtpView(Context context, AttributeSet attrs) {
        this(context, attrs, CODE_LENGTH);
    }

    /** A field of codeLength boxes (OtpView's codes are shorter). */
    protected ShukranOtpView(Context context, AttributeSet attrs, int codeLength) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        boxes = new EditText[codeLength];
        for (int i = 0; i < codeLength; i++) {
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            final int next = i + 1;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && next < boxes.length) {
                        boxes[next].requestFocus();
                    }
                }
            });
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Puts a code in the boxes, a character each (an SMS's code, as it arrives). */
    public void setOTP(String code) {
        for (int i = 0; i < boxes.length && i < code.length(); i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    public String getOtp() {
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            otp.append(box.getText());
        }
        return otp.toString();
    }
}
