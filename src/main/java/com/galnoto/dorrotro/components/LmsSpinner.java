/*
 * A spinner whose only change is the autofill setting: on API 26 and above every requested
 * autofill mode is replaced by one fixed value.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class LmsSpinner extends androidx.appcompat.widget.AppCompatSpinner {
    public LmsSpinner(Context context) {
        super(context);
    }

    @Override
    public void setImportantForAutofill(int mode){
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // The caller's mode is ignored here and the fixed value 8 is always passed; below API
            // 26 the requested mode passes through unchanged.
            super.setImportantForAutofill(8);
        }else{
            super.setImportantForAutofill(mode);
        }
    }

    public LmsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LmsSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
