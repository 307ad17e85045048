/*
 * Inflates the step-indicator layout into this LinearLayout from both constructors. setupView
 * looks up the index and title views but sets nothing on them.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.components.LatoBoldTextView;
import com.galnoto.dorrotro.components.LatoRegularTextView;

public class StepsProgressIndexView extends LinearLayout {

    public StepsProgressIndexView(Context context) {
        super(context);
        setupView(context);
    }

    public StepsProgressIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        View view = inflate(getContext(), R.layout.steps_index_view, this);
        LatoRegularTextView indexView = view.findViewById(R.id.indexView);
        LatoBoldTextView indexTitleView = view.findViewById(R.id.indexTitleView);

    }

    /**
     * The three states a checkout step can be in: not yet available to fill, open for filling, and
     * filled.
     */
    public enum STEPS_STATES {
        DISABLED_TO_FILL,
        ENABLED_TO_FILL,
        COMPLTED_FILLING
    }
}
