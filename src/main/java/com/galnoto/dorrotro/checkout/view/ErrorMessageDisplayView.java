/*
 * Shows one error banner with a title, a description and a close button inside a vertical layout.
 * showError inflates and adds the banner only the first time it is called, the close button's tap
 * is handed to the callback set through setCallBack, and removeBanner takes the banner out of the
 * layout.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

public class ErrorMessageDisplayView extends LinearLayout implements View.OnClickListener {
    /**
     * Created by showError and kept after removeBanner, so showError will not inflate or add a
     * banner again while this reference is set.
     */
    private View bannerView;
    private ImageView closeButton;
    private TextView errorTitle;
    private TextView errorDesc;
    private ErrorActionCallback callback;

    public ErrorMessageDisplayView(Context context) {
        super(context);
        init();
    }

    public ErrorMessageDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorMessageDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ErrorMessageDisplayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Method to remove the banner view from layout.
     */
    public void removeBanner() {
        removeView(bannerView);
    }

    public void showError(String title, String desc) {
        // Title and description are set only while the banner is first built; later calls leave
        // the existing text as it is.
        if (bannerView == null) {
            bannerView = LayoutInflater.from(getContext()).inflate(R.layout.item_error_message_display_layout, this, false);
            closeButton = (ImageView) bannerView.findViewById(R.id.btn_cancel_top_banner);
            closeButton.setOnClickListener(this);
            errorTitle = bannerView.findViewById(R.id.error_title);
            errorTitle.setText(title);
            errorDesc = bannerView.findViewById(R.id.error_desc);
            errorDesc.setText(desc);
            addView(bannerView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_top_banner:
                // Passes the tapped close view and a null payload to the registered callback,
                // which decides what happens next.
                callback.onItemAction(v, null);
                break;
        }
    }

    public void setCallBack(ErrorActionCallback callback) {
        this.callback = callback;
    }
}
