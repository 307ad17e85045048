/*
 * A checkout card that lets the shopper pay part of the order with loyalty points and choose how
 * many points to use. setData must be called before the card is used: it stores the model, parses
 * the value of one point, sets the checkbox and message from the current redemption, and only then
 * attaches the checkbox listener. Ticking or unticking the box writes selectedPoints on the model
 * and reports the model to the callback. While the box is ticked, the underlined link opens a
 * dialog whose point field, currency field and seek bar stay in step through redeemedPoints. Apply
 * validates and adjusts that value, stores it as selectedPoints and passes the model to the
 * callback.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.viewmodel.LoyaltyPayViewModel;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.utils.CurrencyUtils;
import com.galnoto.dorrotro.utils.StringUtils;

/**
 * Two paths write the model's selectedPoints. The dialog keeps redeemedPoints as a working value
 * and commits it only on Apply. The checkbox path sets selectedPoints directly in
 * updateRedeemState.
 */
public class PayWithLoyaltyViewAb extends CardView {

    private LoyaltyPayViewModel loyaltyData;
    private ErrorActionCallback callback;
    private double redeemedPoints = 0d;
    /**
     * Currency value of one point. It is 0 until setData parses it, and the dialog multiplies and
     * divides by it to convert between points and money.
     */
    private double pricePerPoint;
    private TextView changeAmountView;
    private CheckBox checkBox;
    private TextView usingPointsMessageView , loyaltyPointsView;
    private ImageView loyaltyLogoView;

    private TextView priceView;
    // Guard against the two amount fields updating each other in a loop
    private boolean leftEdited = false;
    /**
     * When a watcher's setText triggers the other watcher, these flags stop the copy from being
     * sent back. For example, typing 500 in the point field sets leftEdited. The currency field is
     * then written, and its watcher sees leftEdited, so it leaves the point field alone and clears
     * leftEdited. Control then returns and rightEdited is cleared.
     */
    private boolean rightEdited = false;

    public PayWithLoyaltyViewAb(Context context) {
        super(context);
        initViews();
    }

    public PayWithLoyaltyViewAb(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PayWithLoyaltyViewAb(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The change-amount link is underlined and opens the dialog only while the checkbox is ticked.
     * The logo and program label depend on the rewards flag in AppConfig.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_pay_with_loyalty_ab, this);
        changeAmountView = findViewById(R.id.tvChangeAmount);
        loyaltyLogoView = findViewById(R.id.ivLoyaltyLogo);
        loyaltyPointsView = findViewById(R.id.tvLoyaltyPoints);
        usingPointsMessageView = findViewById(R.id.tvMsgUsingPoints);
        priceView = findViewById(R.id.tvPrice);
        checkBox = findViewById(R.id.useLoyaltyCheckBox);
        changeAmountView.setPaintFlags(changeAmountView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeAmountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    showChangeAmountDialog();
                }
            }
        });

        if(AppConfig.isLandmarkRewardsEnabled()){
            loyaltyLogoView.setImageResource(R.drawable.ic_landmark_rewards);
            loyaltyPointsView.setText(getContext().getString(R.string.landmarkrewards));
        }else
        {
            loyaltyLogoView.setImageResource(R.drawable.ic_shukran);
            loyaltyPointsView.setText(getContext().getString(R.string.shukrans));
        }
    }


    /**
     * Resets the working value and both flags so that each dialog starts fresh. The initial field
     * texts and seek bar progress are set before any listener is attached, so they trigger
     * nothing.
     */
    private void showChangeAmountDialog() {
        redeemedPoints = 0d;
        leftEdited = false;
        rightEdited = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        final View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loyalty_points_change_amount_ab, null);
        builder.setView(dialog);
        final AlertDialog dialogBox = builder.create();

        final TextView tvPayWithLoyaltyHeader = dialog.findViewById(R.id.tvPayWithLoyaltyHeader);
        final TextView tvTotalBalance = dialog.findViewById(R.id.tvTotalBalance);
        final TextView tvRightCurrencyText = dialog.findViewById(R.id.tvRightCurrencyText);
        final TextView tvLeftLoyaltyPointNameText = dialog.findViewById(R.id.tvLeftLoyaltyPointNameText);
        final TextView tvPointsStartingRange = dialog.findViewById(R.id.tvPointsStartingRange);
        final TextView tvPointsUsingRange = dialog.findViewById(R.id.tvPointsUsingRange);
        final TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        final TextView apply = dialog.findViewById(R.id.tvApply);
        // edtRPNumber holds the point count and edtLeftPointsNumber holds the currency amount, as
        // the watchers below show.
        final EditText edtRPNumber = dialog.findViewById(R.id.edtLeftPointsNumber);
        final EditText edtLeftPointsNumber = dialog.findViewById(R.id.edtRightPriceNumber);
        final SeekBar seekBar = dialog.findViewById(R.id.loyalty_points_seek_bar);
        final TextView errorView = dialog.findViewById(R.id.tvErrorMsg);

        tvPayWithLoyaltyHeader.setText(getContext().getString(R.string.pay_with) + " " + CurrencyUtils.getLoyaltyProgramName(getContext()));

        tvTotalBalance.setText(getContext().getString(R.string.loyalty_total_balance_text, AppConfig.formatPoints(String.valueOf(loyaltyData.loyaltyInfo.totalAvailablePoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext())));
        tvLeftLoyaltyPointNameText.setText(StringUtils.capitalize(CurrencyUtils.getLoyaltyPointsName(getContext())));

        tvRightCurrencyText.setText(AppConfig.currencyCode);

        tvPointsStartingRange.setText("0 " + CurrencyUtils.getLoyaltyPointsName(getContext()));


        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.hideKeyboard(getContext(), tvCancel);
                dialogBox.dismiss();
            }
        });

        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value outside the minimum to maximum range keeps the dialog open and leaves
                // the error message visible.
                if (!validateAmount(redeemedPoints, errorView)) {
                    return;
                }
                // Only values that pass validation reach this step, so in practice it can only
                // round a value just below the maximum up to it.
                redeemedPoints = clampPoints(redeemedPoints);
                edtRPNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints)));
                AppConfig.hideKeyboard(getContext(), tvCancel);
                // The model changes only here, so Cancel or a back press leaves selectedPoints as
                // it was.
                loyaltyData.selectedPoints = redeemedPoints;
                if (callback != null) {
                    callback.onItemAction(apply, loyaltyData);
                }
                dialogBox.dismiss();

            }
        });
        // Opens on the amount already redeemed, or on the maximum when nothing has been redeemed
        // yet.
        if (loyaltyData.loyaltyInfo.currentRedeemedPoints == 0) {
            redeemedPoints = loyaltyData.loyaltyInfo.maxRedeemablePoints;
        } else {
            redeemedPoints = loyaltyData.loyaltyInfo.currentRedeemedPoints;
        }
        edtRPNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints)));

        // For example, 500 points at 0.05 per point shows 25.0.
        edtLeftPointsNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints * pricePerPoint)));

        // The cast truncates, so a maximum of 550.4 gives the bar 550 steps. When the maximum is
        // not above 0, the bar keeps its layout maximum.
        if (loyaltyData.loyaltyInfo.maxRedeemablePoints > 0) {
            seekBar.setMax((int) loyaltyData.loyaltyInfo.maxRedeemablePoints);
        }
        seekBar.setProgress((int) redeemedPoints);
        tvPointsUsingRange.setText(AppConfig.formatPoints(String.valueOf(redeemedPoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext()));
        redeemedPoints = redeemedPoints;

        edtRPNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks this change as coming from the point field, so the currency watcher it
                // triggers does not write back here.
                leftEdited = true;
                if (TextUtils.isEmpty(s)) {
                    // An empty field counts as 0 points, which validation reports as below the
                    // minimum whenever that minimum is above 0.
                    s = "0";
                }
                try {
                    redeemedPoints = Double.parseDouble(s.toString());
                    validateAmount(redeemedPoints, errorView);
                    if (!rightEdited) {
                        edtLeftPointsNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints * pricePerPoint)));
                    }
                    rightEdited = false;
                    tvPointsUsingRange.setText(AppConfig.formatPoints(String.valueOf(redeemedPoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext()));
                    // A programmatic setProgress reports fromUser as false, so the seek bar
                    // listener ignores it and no loop starts.
                    seekBar.setProgress((int) redeemedPoints);
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as a lone ".", leaves redeemedPoints at its
                    // last parsed value.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtLeftPointsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the point watcher: the change comes from the currency field, and the
                // point field is updated only when leftEdited is not already set.
                rightEdited = true;
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                try {
                    // Converts money to points. For example, 25 at 0.05 per point gives 500
                    // points.
                    if (!leftEdited) {
                        redeemedPoints = Double.parseDouble(s.toString()) / pricePerPoint;
                    }
                    validateAmount(redeemedPoints, errorView);
                    if (!leftEdited) {
                        edtRPNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints)));
                    }
                    leftEdited = false;
                    tvPointsUsingRange.setText(AppConfig.formatPoints(String.valueOf(redeemedPoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext()));
                    seekBar.setProgress((int) redeemedPoints);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the fields. Each setText below then passes through
                // the text watchers and their flags.
                if (fromUser) {
                    redeemedPoints = progress;
                    validateAmount(redeemedPoints, errorView);
                    edtRPNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints)));
                    leftEdited = true;
                    edtLeftPointsNumber.setText(AppConfig.formatInputValue(String.valueOf(redeemedPoints * pricePerPoint)));
                    rightEdited = false;
                    tvPointsUsingRange.setText(AppConfig.formatPoints(String.valueOf(redeemedPoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialogBox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Hides the keyboard from whichever amount field has focus; when neither does, the
                // currency field is used.
                AppConfig.hideKeyboard(getContext(), edtRPNumber.hasFocus() ? edtRPNumber : edtLeftPointsNumber);

            }
        });
        dialogBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppConfig.hideKeyboard(getContext(), edtRPNumber.hasFocus() ? edtRPNumber : edtLeftPointsNumber);

            }
        });
        dialogBox.show();
    }

    /**
     * Checks the value against the model's bounds and shows or hides the error view to match. For
     * example, with a minimum of 100 and a maximum of 550, a value of 50 shows the minimum message
     * and 600 shows the region's exceeds message. A valid value clears the text and hides the
     * view.
     */
    private boolean validateAmount(double redeemedPoints, TextView errorView) {
        boolean valid = true;
        String msg = "";
        if (redeemedPoints < loyaltyData.loyaltyInfo.minRedeemablePoints) {
            msg = getContext().getString(R.string.this_amount_less_than_minimum, AppConfig.formatPoints(String.valueOf(loyaltyData.loyaltyInfo.minRedeemablePoints)));
            valid = false;
        } else if (redeemedPoints > loyaltyData.loyaltyInfo.maxRedeemablePoints) {
            if(AppConfig.isGccRegion()) {
                msg = getContext().getString(R.string.this_amount_exceeds_your_gcc);
            }else {
                msg = getContext().getString(R.string.this_amount_exceeds_your_india);
            }
            valid = false;
        }
        errorView.setText(msg);
        if (valid) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setVisibility(VISIBLE);
        }
        return valid;
    }

    public void setCallback(ErrorActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before the user can tick the box or open the dialog, because both read
     * loyaltyData.
     */
    public void setData(LoyaltyPayViewModel data) {
        this.loyaltyData = data;
        try {
            pricePerPoint = Double.parseDouble(String.valueOf(data.loyaltyInfo.valuePerPoint));
        } catch (Exception e) {
            // If parsing fails, the error is logged and pricePerPoint keeps its previous value.
            AppController.getInstance().crashlytics.logException(e);
        }
        if (data.loyaltyInfo.currentRedeemedPoints > 0) {
            checkBox.setChecked(true);
            changeAmountView.setVisibility(VISIBLE);
            updateRedeemState(true, false);
        } else {
            updateRedeemState(false, false);
            checkBox.setChecked(false);
            changeAmountView.setVisibility(GONE);
        }
        // The listener is attached after setChecked, so the initial state set here never calls the
        // callback.
        bindCheckListener();
    }

    private void bindCheckListener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    changeAmountView.setVisibility(VISIBLE);
                } else {
                    changeAmountView.setVisibility(GONE);
                }
                updateRedeemState(isChecked, true);
            }
        });
    }

    private void setUsingPoints(double usingPoints) {
        // The point count is formatted and followed by the program's point name.
        usingPointsMessageView.setText(getContext().getString(R.string.you_will_be_using_x_loyalty_points, AppConfig.formatPoints(String.valueOf(usingPoints)) + " " + CurrencyUtils.getLoyaltyPointsName(getContext())));
    }

    private void setUsingPointsPriceValue(double usingPointsPriceValue) {
        // Shows the points' money value as a deduction. For example, 500 points at 0.05 shows " -
        // " followed by 25 formatted as a price. Zero or fewer points clears the text.
        if (usingPointsPriceValue > 0) {
            double pointsPrice = usingPointsPriceValue * pricePerPoint;
            priceView.setText(" - " + AppConfig.formatPrice(String.valueOf(pointsPrice)));
        } else {
            priceView.setText("");
        }
    }

    // Raises values below the minimum to it and rounds values within one point of the maximum up to it
    private double clampPoints(double redeemedPoints) {
        // For example, with a maximum of 550.4, a value of 550 gives a difference of 0.4 and
        // becomes 550.4. Values below 1 are never raised to the minimum.
        double difference = loyaltyData.loyaltyInfo.maxRedeemablePoints - redeemedPoints;
        if (redeemedPoints >= 1 && redeemedPoints < loyaltyData.loyaltyInfo.minRedeemablePoints) {
            redeemedPoints = loyaltyData.loyaltyInfo.minRedeemablePoints;
        } else if (difference < 1 && difference > 0) {
            redeemedPoints = loyaltyData.loyaltyInfo.maxRedeemablePoints;
        }
        return redeemedPoints;
    }

    /**
     * isSet chooses whether points are applied. fromUserAction decides whether the callback hears
     * about the change.
     */
    private void updateRedeemState(boolean isSet, boolean fromUserAction) {
        if (isSet) {
            // The same choice as the dialog's start value: the current redemption, or the maximum
            // when that is 0.
            if (loyaltyData.loyaltyInfo.currentRedeemedPoints == 0) {
                loyaltyData.selectedPoints = loyaltyData.loyaltyInfo.maxRedeemablePoints;
            } else {
                loyaltyData.selectedPoints = loyaltyData.loyaltyInfo.currentRedeemedPoints;
            }
            setUsingPoints(loyaltyData.selectedPoints);
            setUsingPointsPriceValue(loyaltyData.selectedPoints);
        } else {
            // Unticking sets selectedPoints to 0. The message still names the amount that would be
            // used, while the price line is cleared.
            loyaltyData.selectedPoints = 0;
            if (loyaltyData.loyaltyInfo.currentRedeemedPoints == 0) {
                setUsingPoints(loyaltyData.loyaltyInfo.maxRedeemablePoints);
            } else {
                setUsingPoints(loyaltyData.loyaltyInfo.currentRedeemedPoints);
            }
            setUsingPointsPriceValue(loyaltyData.selectedPoints);
        }
        // Only a user's toggle is reported; the call from setData passes false.
        if (fromUserAction && callback != null) {
            callback.onItemAction(checkBox, loyaltyData);
        }
    }

}
