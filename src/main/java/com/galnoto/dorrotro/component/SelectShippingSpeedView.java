/*
 * Shows a two-row delivery-speed picker for checkout and mirrors the choice into
 * ClickCollectManager and the static selectedOption. Construction inflates the layout and reads
 * whether same-day applies. bindViews then calls updateSelection, which fills both rows and
 * installs the radio listeners. When same-day is not the default, the rows swap content: the top
 * (sdd) row shows standard and the bottom (std) row shows same-day. The sub-text views are also
 * held in static fields so setStdSubText can update the standard row from outside, and
 * attach/detach keep those statics on a live instance.
 */
package com.galnoto.dorrotro.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;

public class SelectShippingSpeedView extends LinearLayout {

    public View contentView                       ;
    public TextView sddDeliveryText               ;
    /**
     * Static so setStdSubText can reach it without an instance; whichever instance last bound,
     * attached or updated takes it over, and detach clears it.
     */
    public static TextView sddDeliverySubText     ;
    public TextView stdDeliveryText               ;
    public static TextView stdDeliverySubText     ;
    public TextView sddDeliveryTextNew            ;
    public TextView stdDeliveryTextNew            ;
    public RadioButton stdCheck                   ;
    public RadioButton sddCheck;
    /**
     * Holds "sdd" or "standard" after the first updateSelection and after each radio change; empty
     * before any instance is built.
     */
    public static String selectedOption = "";
    /**
     * When true, the initial row order comes from a remote flag; otherwise same-day is placed
     * first.
     */
    private boolean sameDayEnabled;

    /**
     * Application context, so the static field does not hold an activity; setStdSubText needs it
     * to load the format string.
     */
    private static Context context;
    /**
     * Records the order used by the last updateSelection: true means top row same-day and bottom
     * row standard, false the reverse.
     */
    private static boolean sddSelected = false;



    public SelectShippingSpeedView(Context context) {
        super(context);
        initView(context);
    }

    public SelectShippingSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectShippingSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Set before bindViews, which is what fills the static sub-text views, so setStdSubText's
        // null check also guarantees this context is set.
        SelectShippingSpeedView.context = context.getApplicationContext();
        contentView = inflate(context, R.layout.checkout_sdd_view, this);
        sameDayEnabled = AppController.getInstance().isFirebaseActive();
        bindViews();
    }

    public static String getSelectedOption(){
        return selectedOption;
    }

    /**
     * Writes an estimate into whichever row holds standard: the std row when sddSelected is true,
     * the sdd row when false. A non-empty googleResultText is used as is when estimates are
     * enabled; otherwise duration, e.g. "3", fills the days string. Returns early until an
     * instance has bound its views.
     */
    public static void setStdSubText(String duration, String googleResultText){
        if(sddDeliverySubText == null || stdDeliverySubText == null) return;
        if(AppConfig.deliveryEstimateEnabled && !TextUtils.isEmpty(googleResultText)) {
            if(sddSelected){
                stdDeliverySubText.setText(googleResultText);
            } else {
                sddDeliverySubText.setText(googleResultText);
            }
        } else {
            if(sddSelected){
                stdDeliverySubText.setText(String.format(context.getString(R.string.delievery_estimation_days), duration));
            } else {
                sddDeliverySubText.setText(String.format(context.getString(R.string.delievery_estimation_days), duration));
            }

        }
    }

    public void bindViews() {
        sddDeliveryText = (TextView)contentView.findViewById(R.id.sdd_delivery_text);
        sddDeliverySubText = (TextView)contentView.findViewById(R.id.sdd_delivery_sub_text);
        stdDeliveryText = (TextView)contentView.findViewById(R.id.std_delivery_text);
        stdDeliverySubText = (TextView)contentView.findViewById(R.id.std_delivery_sub_text);
        stdCheck = (RadioButton)contentView.findViewById(R.id.std_check);
        sddCheck = (RadioButton)contentView.findViewById(R.id.sdd_check);
        sddDeliveryTextNew = (TextView)contentView.findViewById(R.id.sdd_delivery_text_new);
        stdDeliveryTextNew = (TextView)contentView.findViewById(R.id.std_delivery_text_new);
        // With the remote flag false the view starts in swapped order, with standard as the
        // selection.
        if(sameDayEnabled){
            updateSelection(AppController.getInstance().getFirebaseHelper().getBoolean("shipping_same_day_delivery"));
        } else {
            updateSelection(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-points the statics to this instance's rows so outside updates reach the view now on
        // screen.
        sddDeliverySubText = (TextView)contentView.findViewById(R.id.sdd_delivery_sub_text);
        stdDeliverySubText = (TextView)contentView.findViewById(R.id.std_delivery_sub_text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears each static only if it still refers to this instance's view, so an instance that
        // took over the statics keeps them.
        if(sddDeliverySubText == contentView.findViewById(R.id.sdd_delivery_sub_text)) sddDeliverySubText = null;
        if(stdDeliverySubText == contentView.findViewById(R.id.std_delivery_sub_text)) stdDeliverySubText = null;
    }

    /**
     * Lays out both rows for the given order and records the option in selectedOption and
     * ClickCollectManager. In both branches the top radio ends checked, so the first row's option
     * is the initial choice. New listeners replace those from an earlier call and capture this
     * call's selected value.
     */
    public void updateSelection(boolean selected){
        // Refetched because bindViews is not the only caller; the statics may have been cleared or
        // taken by another instance.
        sddDeliverySubText = (TextView)contentView.findViewById(R.id.sdd_delivery_sub_text);
        stdDeliverySubText = (TextView)contentView.findViewById(R.id.std_delivery_sub_text);
        sddSelected = selected;
        if(selected){
            sddDeliveryText.setText(AppConfig.sddDeliveryTitle);
            sddDeliverySubText.setText(AppConfig.sddDeliverySubtitle);
            stdDeliveryText.setText(AppConfig.stdDeliveryTitle);
            if(AppConfig.deliveryEstimateEnabled && !TextUtils.isEmpty(ClickCollectManager.getInstance().estimatedDeliveryText))
                stdDeliverySubText.setText(ClickCollectManager.getInstance().estimatedDeliveryText);
            else
                stdDeliverySubText.setText(AppConfig.stdDeliverySubtitle);
            stdDeliveryTextNew.setVisibility(View.GONE);
            sddDeliverySubText.setVisibility(View.VISIBLE);
            sddCheck.setChecked(true);
            selectedOption = "sdd";
            ClickCollectManager.getInstance().setSameDayDelivery(true);
        } else {
            sddDeliveryText.setText(AppConfig.stdDeliveryTitle);
            if(AppConfig.deliveryEstimateEnabled && !TextUtils.isEmpty(ClickCollectManager.getInstance().estimatedDeliveryText))
                sddDeliverySubText.setText(ClickCollectManager.getInstance().estimatedDeliveryText);
            else
                sddDeliverySubText.setText(AppConfig.stdDeliverySubtitle);
            stdDeliveryText.setText(AppConfig.sddDeliveryTitle);
            stdDeliverySubText.setText(AppConfig.sddDeliverySubtitle);
            stdDeliveryTextNew.setVisibility(View.VISIBLE);
            sddDeliveryTextNew.setVisibility(View.GONE);
            sddCheck.setChecked(true);
            selectedOption = "standard";
            ClickCollectManager.getInstance().setSameDayDelivery(false);
        }
        // Bottom row: with selected true it means standard, with false same-day; checking it
        // unchecks the top radio so only one stays checked.
        stdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the newly checked side acts; the unchecked callback caused by
                // setChecked(false) on the other button is ignored, so the listeners don't loop.
                if(b){
                    if(selected){
                        ClickCollectManager.getInstance().setSameDayDelivery(false);
                        selectedOption = "standard";
                    } else {
                        ClickCollectManager.getInstance().setSameDayDelivery(true);
                        selectedOption = "sdd";
                    }
                    sddCheck.setChecked(false);
                }
            }
        });

        // Top row, mirror of the listener above: with selected true it means same-day, with false
        // standard.
        sddCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(selected){
                        ClickCollectManager.getInstance().setSameDayDelivery(true);
                        selectedOption = "sdd";
                    } else {
                        ClickCollectManager.getInstance().setSameDayDelivery(false);
                        selectedOption = "standard";
                    }
                    stdCheck.setChecked(false);
                }
            }
        });
    }
}
