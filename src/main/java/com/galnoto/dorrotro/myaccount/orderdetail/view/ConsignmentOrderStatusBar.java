/*
 * Draws a four-step order progress bar as a horizontal row of bold, centred TextViews, one each
 * for placed, processing, the third step and the fourth step. The step labels are built once at
 * construction, with a check-mark prefix for completed steps and an ellipsis prefix for pending
 * ones. setUpOrderStatusProgressBar clears the row and then adds the same four TextView instances
 * again, choosing label, text colour and background from the status string. The pickup flag picks
 * collection wording or delivery wording for the last two steps and also sets the text size.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;

public class ConsignmentOrderStatusBar extends LinearLayout {

    /**
     * These four views are created once and re-added on every setUpOrderStatusProgressBar call,
     * never recreated.
     */
    private TextView placedView, processingView, shippedView, deliveredView;
    private String checkedPlacedLabel, checkedProcessingLabel, checkedShippedLabel, checkedDeliveredLabel,
            checkedReadyLabel, checkedCollectedLabel, pendingProcessingLabel, pendingShippedLabel,
            pendingDeliveredLabel, pendingReadyLabel, pendingCollectedLabel, thirdStepLabel, fourthStepLabel;
    /**
     * Read by addStepView for the text size, so it has to be set before any step is added.
     */
    private boolean isPickupOrder;

    public ConsignmentOrderStatusBar(Context context) {
        super(context);
        initViews();
    }

    public ConsignmentOrderStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConsignmentOrderStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConsignmentOrderStatusBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The labels are resolved here once, so they stay in the locale that was active when the view
     * was built.
     */
    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        placedView = new TextView(getContext());
        processingView = new TextView(getContext());
        shippedView = new TextView(getContext());
        deliveredView = new TextView(getContext());

        checkedPlacedLabel = checkedLabel(R.string.placed);
        checkedProcessingLabel = checkedLabel(R.string.processing);
        checkedShippedLabel = checkedLabel(R.string.shipped);
        checkedDeliveredLabel = checkedLabel(R.string.order_delivered);
        checkedReadyLabel = checkedLabel(R.string.ready_for_collection);
        checkedCollectedLabel = checkedLabel(R.string.collected);

        pendingProcessingLabel = pendingLabel(R.string.processing);
        pendingShippedLabel = pendingLabel(R.string.shipped);
        pendingDeliveredLabel = pendingLabel(R.string.order_delivered);
        pendingReadyLabel = pendingLabel(R.string.ready_for_collection);
        pendingCollectedLabel = pendingLabel(R.string.collected);

    }

    private void addStepView(TextView textView, LinearLayout.LayoutParams layoutParams,
                             String title, int textColor, int backgroundColor, int backgroundResource) {
        textView.setText(title);
        textView.setTextColor(textColor);
        // A zero argument means "not given". If a caller passes both a colour and a resource, the
        // resource is applied second and replaces the colour.
        if (backgroundColor != 0) {textView.setBackgroundColor(backgroundColor);}
        if (backgroundResource != 0) {textView.setBackgroundResource(backgroundResource); }
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        if (isPickupOrder) {
            // setTextSize(float) uses sp units, so pickup steps are 11sp and delivery steps 12sp,
            // which leaves more room for the longer collection labels.
            textView.setTextSize(11);
        } else {
            textView.setTextSize(12);
        }
        textView.setTypeface(null, Typeface.BOLD);
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        textView.setPadding(15, 15, 15, 15);
        addView(textView);
    }

    private String pendingLabel(int resId) {
        return "\u22ef " + getResources().getString(resId);
    }

    private String checkedLabel(int resId) {
        return "\u2713 " + getResources().getString(resId);
    }

    public void setUpOrderStatusProgressBar(String orderStatus, boolean isPickupOrder) {
        // Stored first because every addStepView call below reads it.
        this.isPickupOrder = isPickupOrder;
        int whiteColor = getResources().getColor(R.color.white);
        int darkGreenColor = getResources().getColor(R.color._30b66a);
        int darkGreyColor = getResources().getColor(R.color.calendar_today_color);
        int greyColor = getResources().getColor(R.color.thankyou_gift_text_color);

        // Every step gets the same weight of 0.4, so the four steps split the row width evenly.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(param);

        // This has to run before the re-adds, because the four TextViews may still belong to this
        // layout and addView rejects a child that already has a parent. A status that matches no
        // branch leaves the bar empty.
        this.removeAllViews();

        // orderStatus must be non-null. Matching ignores case, and "Shipped" and "Ready for
        // Collection" share a branch, so the wording comes from isPickupOrder and not from which
        // status string arrived.
        if (orderStatus.equalsIgnoreCase("Placed")) {
            // In the Placed state the last two steps use the plain resource string with no pending
            // prefix, which marks them as future steps that have not started.
            thirdStepLabel = isPickupOrder ? getResources().getString(R.string.ready_for_collection) : getResources().getString(R.string.shipped);
            fourthStepLabel = isPickupOrder ? getResources().getString(R.string.collected) : getResources().getString(R.string.order_delivered);

            addStepView(placedView, param, this.checkedPlacedLabel, whiteColor, darkGreenColor, 0);
            addStepView(processingView, param, this.pendingProcessingLabel, darkGreyColor, 0, R.drawable.grey_border_darkgrey_filled);
            addStepView(shippedView, param, this.thirdStepLabel, greyColor, 0, R.drawable.grey_border_white_filled);
            addStepView(deliveredView, param, this.fourthStepLabel, greyColor, 0, R.drawable.grey_border_white_filled);
        } else if(orderStatus.equalsIgnoreCase("Processing")) {
            // Example: "Processing" with isPickupOrder true gives placed and processing checked on
            // green, "⋯ ready_for_collection" in dark grey on the dark-grey-filled border, and
            // plain collected in grey on the white-filled border.
            thirdStepLabel = isPickupOrder ? this.pendingReadyLabel : this.pendingShippedLabel;
            fourthStepLabel = isPickupOrder ? getResources().getString(R.string.collected) : getResources().getString(R.string.order_delivered);

            addStepView(placedView, param, this.checkedPlacedLabel, whiteColor, darkGreenColor, 0);
            addStepView(processingView, param, this.checkedProcessingLabel, whiteColor, darkGreenColor, 0);
            addStepView(shippedView, param, this.thirdStepLabel, darkGreyColor, 0, R.drawable.grey_border_darkgrey_filled);
            addStepView(deliveredView, param, this.fourthStepLabel, greyColor, 0, R.drawable.grey_border_white_filled);
        } else if (orderStatus.equalsIgnoreCase("Shipped") || orderStatus.equalsIgnoreCase("Ready for Collection")) {
            thirdStepLabel = isPickupOrder ? this.checkedReadyLabel : this.checkedShippedLabel;
            fourthStepLabel = isPickupOrder ? this.pendingCollectedLabel : this.pendingDeliveredLabel;

            addStepView(placedView, param, this.checkedPlacedLabel, whiteColor, darkGreenColor, 0);
            addStepView(processingView, param, this.checkedProcessingLabel, whiteColor, darkGreenColor, 0);
            addStepView(shippedView, param, this.thirdStepLabel, whiteColor, darkGreenColor, 0);
            addStepView(deliveredView, param, this.fourthStepLabel, darkGreyColor, 0, R.drawable.grey_border_darkgrey_filled);
        } else if (orderStatus.equalsIgnoreCase("Delivered") || orderStatus.equalsIgnoreCase("Collected")) {
            thirdStepLabel = isPickupOrder ? this.checkedReadyLabel : this.checkedShippedLabel;
            fourthStepLabel = isPickupOrder ? this.checkedCollectedLabel : this.checkedDeliveredLabel;

            addStepView(placedView, param, this.checkedPlacedLabel, whiteColor, darkGreenColor, 0);
            addStepView(processingView, param, this.checkedProcessingLabel, whiteColor, darkGreenColor, 0);
            addStepView(shippedView, param, this.thirdStepLabel, whiteColor, darkGreenColor, 0);
            addStepView(deliveredView, param, this.fourthStepLabel, whiteColor, darkGreenColor, 0);
        }
    }
}
