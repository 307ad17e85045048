/*
 * A text view for card offer messages. The negative and positive setters make it visible and set
 * the text in one of two resource colours, and clear empties it and hides it again. The view stays
 * visible after either setter until clear is called.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.util.AttributeSet;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.components.LatoRegularTextView;

public class CardOfferView extends LatoRegularTextView {

    public CardOfferView(Context context) {
        super(context);
    }

    public CardOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both the text and the visibility are reset, so a later setter call is needed before anything
     * shows again.
     */
    public void clear(){
        this.setText("");
        this.setVisibility(GONE);
    }

    public void setNegativeMessage(String message){
        this.setVisibility(VISIBLE);
        this.setTextColor(getResources().getColor(R.color.gdms_fastpay_payby));
        this.setText(message);
    }

    public void setPositiveMessage(String message){
        this.setVisibility(VISIBLE);
        this.setTextColor(getResources().getColor(R.color.order_status_green));
        this.setText(message);
    }
}
