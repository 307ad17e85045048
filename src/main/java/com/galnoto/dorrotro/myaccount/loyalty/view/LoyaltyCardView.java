/*
 * A LinearLayout that inflates R.layout.view_shukran_card and renders one LoyaltyCardData through
 * setData. setData fills in the card background by type, the available points, rows for pending
 * and expiring points, the customer name, and a CODE_128 barcode. A shimmer on R.id.img_shiny is
 * driven by the accelerometer. setData starts it, and because the view is a LifecycleObserver, it
 * stops on ON_PAUSE and starts again on ON_RESUME once a host registers it with a lifecycle; it
 * also stops when the view leaves its window, so a host that never registers it does not keep it running.
 * sensorManager and shimmerAnimator are the state shared between those start and stop calls.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.applications.lifestyle.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.galnoto.dorrotro.api.service.model.LoyaltyCardData;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.components.LatoRegularTextView;
import com.galnoto.dorrotro.components.RightDrawableClickListener;
import com.galnoto.dorrotro.myaccount.loyalty.model.MessageItem;
import com.galnoto.dorrotro.utils.CollectionUtils;
import com.galnoto.dorrotro.utils.ShimmerAnimator;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.view.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyCardView extends LinearLayout implements LifecycleObserver {
    /**
     * Fetched once in init. If it is null, the shimmer never listens to sensors.
     */
    private SensorManager sensorManager;
    /**
     * Created lazily by startShimmer and dropped by stopShimmer, so each resume builds a new
     * animator from R.array.rainbow.
     */
    private ShimmerAnimator shimmerAnimator;

    public LoyaltyCardView(Context context) {
        super(context);
        init(context);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoyaltyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void addBalanceInfoSpan() {
        TextView mutedTV = findViewById(R.id.text_card_detail_balance_label);
        // Two spaces are appended, and both spans cover only the last character, so the info icon
        // is the only tappable part of the label.
        String text = getContext().getString(R.string.your_shukran_balance) + "  ";
        final Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        spannable.setSpan(new ImageSpan(getContext(), R.drawable.ic_more_info) {
            // Draws the info icon aligned to the bottom of the text line
            @Override
            public void draw(final Canvas canvas, final CharSequence text,
                             final int start, final int end, final float x,
                             final int top, final int y, final int bottom,
                             final Paint paint) {
                Drawable drawable = getDrawable();
                canvas.save();
                // Places the drawable's bottom at the line bottom, raised by half the font
                // descent. For example, bottom 40, drawable bottom 24 and descent 6 give an offset
                // of 40 - 24 - 3 = 13.
                canvas.translate(x, bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2);
                drawable.draw(canvas);
                canvas.restore();
            }
        }, text.length() - 1, text.length(), 0);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clears the selection the tap leaves on the spannable before the tooltip dialog
                // is built.
                Selection.removeSelection(spannable);

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.shukran_linked_toolTip_message);
                builder.setNegativeButton(R.string.close_noun, null)
                        .show();
            }
        }, text.length() - 1, text.length(), 0);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        mutedTV.setMovementMethod(LinkMovementMethod.getInstance());
        mutedTV.setText(spannable);
    }

    private List<MessageItem> buildMessageItems(Double pointsPending, Double pointsExpiring, String expiryDate) {
        final List<MessageItem> messageItems = new ArrayList<>();
        // A pending row is built only for non-zero points and is added only when
        // AppConfig.isBalanceInfoEnabled is off. For example, pending 0 and expiring 150 yield a
        // single expiring row.
        if (pointsPending != 0) {
            // The Double goes to AppConfig.formatAmount in its string form, so 150.0 is passed as
            // "150.0".
            String formatedPointsPending = AppConfig.formatAmount(pointsPending + "");
            MessageItem pending = new MessageItem(formatedPointsPending + " " + getContext().getString(R.string.shukran_pending_shukrans),
                    getContext().getString(R.string.pending_shukrans),
                    getContext().getString(R.string.shukran_earned_will_be_available_to_spend_after_14_days));
            if (!AppConfig.isBalanceInfoEnabled) {
                messageItems.add(pending);
            }
        }
        if (pointsExpiring != 0) {
            String formatedPointsExpiring = AppConfig.formatAmount(pointsExpiring + "");
            MessageItem expiring = new MessageItem(formatedPointsExpiring + " " + getContext().getString(R.string.expiry_text),
                    getContext().getString(R.string.expiry_shukrans_heading),
                    getContext().getString(R.string.expiry_shukrans_description));
            messageItems.add(expiring);
        }
        return messageItems;
    }

    private void init(Context context) {
        inflate(context, R.layout.view_shukran_card, this);
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // The info icon is added once, at construction, so changing the flag later does not affect
        // an existing view.
        if (AppConfig.isBalanceInfoEnabled) {
            addBalanceInfoSpan();
        }
    }

    private void startShimmer() {
        // Repeated calls, such as setData followed by ON_RESUME, reuse the existing animator.
        if (shimmerAnimator == null) {
            int[] shimmerColors = getResources().getIntArray(R.array.rainbow);
            shimmerAnimator = new ShimmerAnimator(shimmerColors);
            shimmerAnimator.setTarget(findViewById(R.id.img_shiny));
        }
        // Without a sensor service or an accelerometer, the animator is still created and targeted
        // but never receives sensor events.
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                shimmerAnimator.setMaxRange(accelerometer.getMaximumRange());
                sensorManager.registerListener(shimmerAnimator, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    private void renderDynamicRows(Double pointsPending, Double pointsExpiring, String expiryDate) {
        List<MessageItem> messageItems = buildMessageItems(pointsPending, pointsExpiring, expiryDate);
        final LinearLayout dynamicContainer = findViewById(R.id.container_dynamic_data);
        // Earlier rows are removed before the new ones are appended to R.id.container_dynamic_data.
        dynamicContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(messageItems)) {
            for (final MessageItem item : messageItems) {
                final LatoRegularTextView notificationView = (LatoRegularTextView) LayoutInflater.from(getContext()).inflate(R.layout.card_dynamic_row_action, dynamicContainer, false);
                notificationView.setText(item.getTitle());
                // Each listener captures its own final item, so tapping a row's right drawable
                // opens that row's description dialog.
                notificationView.setRightDrawableClickListener(new RightDrawableClickListener() {
                    @Override
                    public void onDrawableClick() {
                        showMessageDialog(item);
                    }
                });
                dynamicContainer.addView(notificationView);
            }
        }
    }

    private void showMessageDialog(MessageItem item) {
        DialogUtils.showInfoDialog(getContext(), item.getDescriptionTitle(), item.getDescription(), getContext().getString(R.string.done), null);
    }

    private void stopShimmer() {
        // Unregisters before clearing the field, so the sensor manager stops calling the old
        // animator and startShimmer later builds a fresh one.
        if (sensorManager != null) {
            sensorManager.unregisterListener(shimmerAnimator);
        }
        shimmerAnimator = null;
    }

    private void setAppearanceBasedOnType(String loyaltyCardType) {
        final ImageView img = findViewById(R.id.img_shiny);
        Drawable bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.gold_card_background);
        // Gold is the default and is also used for a null or empty type. Any other non-empty type
        // gets the silver background and the gray shimmer image, while "GOLD" in any case stays
        // gold.
        if (!TextUtils.isEmpty(loyaltyCardType) && !loyaltyCardType.equalsIgnoreCase("gold")) {
            bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.silver_card_background);
            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_shimmer_effect_gray));
        }
        findViewById(R.id.card_container).setBackground(bgDrawable);
    }

    private void setAvailablePoints(final Double availablePoints) {
        final TextView pointsView = findViewById(R.id.text_card_detail_points);
        // Zero shows a plain "0" instead of going through formatAmount.
        if (availablePoints == 0) {
            pointsView.setText("0");
        } else {
            pointsView.setText(AppConfig.formatAmount(availablePoints + ""));
        }
    }

    private void setBarCode(String cardNumber) {
        // The encoded text is the card number plus a fixed suffix, while the label below shows
        // only the formatted card number.
        String barcodeContent = cardNumber + "VO";
        ImageView imageView = findViewById(R.id.v_bar_code);
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
            // The barcode is as wide as the screen in pixels and as tall as R.dimen.dimen_50. On a
            // WriterException the image stays as it was, but the label below is still set.
            BitMatrix matrix = writer.encode(barcodeContent, BarcodeFormat.CODE_128, displaymetrics.widthPixels, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_50));
            BitMatrix bm = matrix;
            Bitmap bitmap = new BarcodeEncoder().createBitmap(bm);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        TextView barCodeCardNumber = findViewById(R.id.bar_code_txt);
        barCodeCardNumber.setText(StringUtils.formatCardNumber(cardNumber));
    }

    private void setName(String name) {
        TextView nameView = findViewById(R.id.tv_user_name);
        nameView.setText(name);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        stopShimmer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        startShimmer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopShimmer();
    }

    public void setData(LoyaltyCardData loyaltyCardData) {
        setAppearanceBasedOnType(loyaltyCardData.cardType);
        setAvailablePoints(loyaltyCardData.availablePoints);
        renderDynamicRows(loyaltyCardData.pendingPoints, loyaltyCardData.expiringPoints, loyaltyCardData.expiryDate);
        setName(loyaltyCardData.customerName);
        setBarCode(loyaltyCardData.cardNumber);
        // The shimmer starts last, after setAppearanceBasedOnType may have swapped the img_shiny
        // drawable that the animator targets.
        startShimmer();
    }
}
