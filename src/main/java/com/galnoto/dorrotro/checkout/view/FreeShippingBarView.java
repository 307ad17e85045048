package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applications.lifestyle.R;

import java.util.Locale;

/**
 * The basket's free-shipping bar: how much more the basket needs for free shipping, with a bar of
 * the way there, or that free shipping is unlocked.
 */
public class FreeShippingBarView extends LinearLayout {

    private TextView messageText;
    private ProgressBar progressBar;

    public FreeShippingBarView(Context context) {
        super(context);
        init();
    }

    public FreeShippingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeShippingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.free_shipping_bar_view, this, true);
        messageText = findViewById(R.id.freeShippingText);
        progressBar = findViewById(R.id.freeShippingProgress);
        progressBar.setMax(100);
    }

    /**
     * Shows the amount still to spend for free shipping; without a known limit there is no way to
     * measure, so hideProgress drops the bar.
     */
    public void showRemaining(float remaining, boolean hideProgress) {
        if (remaining <= 0f) {
            showUnlocked();
            return;
        }
        messageText.setText(getContext().getString(R.string.free_shipping_remaining, formatAmount(remaining)));
        progressBar.setVisibility(hideProgress ? GONE : VISIBLE);
    }

    /**
     * Shows the way from the basket amount to the free-shipping limit: the bar filled by
     * amount / limit and the rest still to spend; at or over the limit, free shipping is unlocked.
     */
    public void showProgress(Float limit, float amount) {
        if (limit == null || limit <= 0f || amount >= limit) {
            showUnlocked();
            return;
        }
        int percent = (int) Math.max(0f, amount * 100f / limit);
        progressBar.setProgress(percent);
        showRemaining(limit - amount, false);
    }

    /** Free shipping reached: the message says so and the bar is full. */
    public void showUnlocked() {
        messageText.setText(R.string.free_shipping_unlocked);
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progressBar.getMax());
    }

    private static String formatAmount(float amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
