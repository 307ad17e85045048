package com.galnoto.dorrotro.checkout.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.applications.lifestyle.R;

/** Styles an offer heading by the kind of offer it heads. */
public final class OfferStyler {

    private OfferStyler() {
    }

    /** A buy-a-quantity-for-a-value offer: bold, in the offer colour. */
    public static void styleOtfvOffer(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setTextColor(textView.getResources().getColor(R.color.offer_otfv));
    }

    /** An instant discount: plain, in the instant-offer colour. */
    public static void styleInstantOffer(TextView textView) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
        textView.setTextColor(textView.getResources().getColor(R.color.offer_instant));
    }
}
