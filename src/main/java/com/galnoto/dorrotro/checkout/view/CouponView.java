package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnoto.dorrotro.checkout.viewmodel.CouponData;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

/** The billing page's coupon line: the coupon's text; a tap hands the coupon to the callback. */
public class CouponView extends AppCompatTextView implements View.OnClickListener {

    private CouponData coupon;
    private ErrorActionCallback callback;

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void bind(CouponData coupon) {
        this.coupon = coupon;
        setText(coupon == null ? null : coupon.message);
        setVisibility(coupon == null ? GONE : VISIBLE);
    }

    public void setCallBack(ErrorActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null && coupon != null) {
            callback.onItemAction(v, coupon);
        }
    }
}
