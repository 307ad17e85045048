/*
 * A vertical LinearLayout that shows the vouchers on a cart and the controls to add, retry or
 * remove one. setVoucherData rebuilds the children: one applied row per voucher, then an apply row
 * if more can be added. Tapping the apply row swaps it for an entry row with a text field, and
 * that row's apply button sends a VoucherRequest to the ErrorActionCallback set through
 * setCallBack. The A/B flag from setAbEnabled, together with AppConfig.isPromoAbTestEnabled, picks
 * between two layout families. The apply and entry rows are inflated once and cached, so the flag
 * should be set before they are first built.
 */
package com.galnoto.dorrotro.checkout.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.viewmodel.BalanceVoucher;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherData;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.referrals.view.ReferralDiscountInfoActivity;

public class ApplyVoucherView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the last value passed to setVoucherData. The cancel path in onClick reads its voucher
     * count, so it must be set before that path runs.
     */
    VoucherData voucherData;
    /**
     * Assigned only when the entry row is first inflated, so it stays null until then and
     * setPromoText does nothing.
     */
    private EditText promoCodeInput;
    /**
     * The apply row and the entry row are each inflated once and then reused. Because they are
     * reused, each one must be removed before it is added again, or addView throws for a child
     * that already has a parent.
     */
    private View applyPromoView;
    private View enterPromoView;
    private ErrorActionCallback callback;
    /**
     * Each pass of the loop in setVoucherData overwrites this field, so it ends up holding only
     * the last row built.
     */
    private View appliedVoucherView;
    /**
     * In the A/B layout, each bind overwrites these two fields, so they point at the buttons of
     * the most recently bound row. onClick works on the tapped view itself, not on these fields.
     */
    private TextView retryPromoButton;
    private TextView deletePromoButton;
    /**
     * This flag has effect only when AppConfig.isPromoAbTestEnabled() is also true.
     */
    private boolean abEnabled;

    /**
     * Each constructor calls initView after super, so the orientation, top padding and divider are
     * set both when the view is built in code and when it is inflated from XML.
     */
    public ApplyVoucherView(Context context) {
        super(context);
        initView();
    }

    public ApplyVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ApplyVoucherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ApplyVoucherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The layout variant is fixed the first time this runs, and later calls re-add the same cached
     * view. The label is updated only when the A/B test is off: zero vouchers selects
     * got_promoCode, and one or more, for example one voucher already applied, selects
     * basket_promocode_question2.
     */
    private void addApplyPromoView(int voucherLength) {
        if (applyPromoView == null) {
            if(AppConfig.isPromoAbTestEnabled() && abEnabled) {
                applyPromoView = LayoutInflater.from(getContext()).inflate(R.layout.item_apply_promocode_ab, this, false);
            } else {
                applyPromoView = LayoutInflater.from(getContext()).inflate(R.layout.item_apply_promocode, this, false);
            }
            applyPromoView.findViewById(R.id.txt_promo_apply).setOnClickListener(this);
        }
        if(!AppConfig.isPromoAbTestEnabled()) {
            int msgId = voucherLength <= 0 ? R.string.got_promoCode : R.string.basket_promocode_question2;
            TextView textView = applyPromoView.findViewById(R.id.label_promo);
            textView.setText(msgId);
        }
        // The cached view must not still be attached here. setVoucherData clears all children
        // first, and each onClick path removes this view before calling back in.
        addView(applyPromoView);
    }

    /**
     * The keyboard is hidden using the window token of the tapped view, so any attached view works
     * as the argument.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Dividers are configured here, but they appear only after setVoucherData sets
     * SHOW_DIVIDER_MIDDLE.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setPadding(0, (int) convertDpValueToPixel(8f), 0, 0);
        //connect to divider xml
        Resources resources = getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider, getContext().getTheme());
        this.setDividerDrawable(drawable);
    }

    /**
     * Fills one applied row from a request. With the A/B layout, an error shows the red cross, the
     * error text in the balance field and a retry link, while a success shows the code or referral
     * text, a tick, an optional balance and a remove link. The other layout uses a single message
     * line, and a close image serves as the control in both states.
     */
    private void bindVoucherView(View view, VoucherRequest data) {
        ImageView icon = (ImageView) view.findViewById(R.id.img_promo);
        TextView message = (TextView) view.findViewById(R.id.text_promo);
        TextView promoBalance = view.findViewById(R.id.promo_balance);
        if(AppConfig.isPromoAbTestEnabled() && abEnabled) {
            TextView promoCode = (TextView) view.findViewById(R.id.text_promo_code);
            deletePromoButton = (TextView) view.findViewById(R.id.txt_delete_promo);
            retryPromoButton = (TextView) view.findViewById(R.id.txt_retry_promo);
            if(data.isError) {
                promoBalance.setVisibility(View.VISIBLE);
                message.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.redcross_icon);
                promoCode.setText(data.value);
                // When errorMessage is empty, the generic promo_not_exist string is shown instead.
                if (!TextUtils.isEmpty(data.errorMessage)) {
                    promoBalance.setText(data.errorMessage);
                } else {
                    promoBalance.setText(promoBalance.getResources().getString(R.string.promo_not_exist));
                }
                promoBalance.setTextColor(getContext().getResources().getColor(R.color.invalid_voucher));
                // This cast requires the retry button's parent in item_applied_promo_ab to be a
                // FrameLayout; otherwise it throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) retryPromoButton.getLayoutParams();
                // setMargins takes pixels, so this sets a 20 px top margin whatever the screen
                // density.
                layoutParams.setMargins(0, 20, 0, 0);
                retryPromoButton.setLayoutParams(layoutParams);
                retryPromoButton.setText(retryPromoButton.getResources().getString(R.string.retry_text));
                retryPromoButton.setVisibility(View.VISIBLE);
                deletePromoButton.setVisibility(View.GONE);
                retryPromoButton.setPaintFlags(retryPromoButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                retryPromoButton.setTag(data);
            } else {
                String voucherType = data.voucherType;
                // The voucher type is compared without case, so any casing of this type gets the
                // referral text with its info icon instead of the plain code.
                if(voucherType != null
                        && voucherType.equalsIgnoreCase(
                        "LMGReferralVoucher")) {
                    showReferralText(data, promoCode);
                } else {
                    promoCode.setText(data.value);
                }
                icon.setImageResource(R.drawable.congratulations_tick);
                // Only a BalanceVoucher shows the balance line, built from name and balance, each
                // passed through AppConfig.formatAmount into the placeholder string.
                if (data instanceof BalanceVoucher) {
                    promoBalance = (TextView) view.findViewById(R.id.promo_balance);
                    String balance = promoBalance.getResources().getString(R.string.voucher_balance_placeholder, AppConfig.formatAmount(data.name), AppConfig.formatAmount(((BalanceVoucher) data).balance));
                    promoBalance.setText(balance);
                    promoBalance.setVisibility(VISIBLE);
                }
                message.setText(message.getResources().getString(R.string.promo_applied));
                deletePromoButton.setText(deletePromoButton.getResources().getString(R.string.remove_text));
                deletePromoButton.setVisibility(VISIBLE);
                retryPromoButton.setVisibility(GONE);
                deletePromoButton.setTag(data);
                deletePromoButton.setPaintFlags(deletePromoButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            // Listeners are attached in both states because the same two buttons exist in each;
            // only their visibility differs.
            retryPromoButton.setOnClickListener(this);
            deletePromoButton.setOnClickListener(this);
        } else {
            ImageView closeButton = (ImageView) view.findViewById(R.id.img_delete_promo);
            if (data.isError) {
                icon.setImageResource(R.drawable.redcross_icon);
                String balance = data.value + " " + data.errorMessage;
                message.setText(balance);
            } else {
                String voucherType = data.voucherType;
                if(voucherType != null
                        && voucherType.equalsIgnoreCase(
                        "LMGReferralVoucher")) {
                    // In this layout, the referral text replaces the whole message line rather
                    // than a separate code field.
                    showReferralText(data, message);
                } else {
                    message.setText(getContext().getResources().getString(R.string.basket_promocode_txt, data.value));
                }
                icon.setImageResource(R.drawable.congratulations_tick);
                if (data instanceof BalanceVoucher) {
                    promoBalance = view.findViewById(R.id.promo_balance);
                    String balance = promoBalance.getResources().getString(R.string.voucher_balance_placeholder, AppConfig.formatAmount(data.name), AppConfig.formatAmount(((BalanceVoucher) data).balance));
                    promoBalance.setText(balance);
                    promoBalance.setVisibility(VISIBLE);
                }
            }
            // Both error and success rows tag the close image with their request, and onClick
            // casts the tag back and passes it to the callback.
            closeButton.setTag(data);
            closeButton.setOnClickListener(this);
        }
    }

    /**
     * Formats the referral string with referralValue and adds three spaces. The last space is
     * covered by a tip image span and a clickable span, so tapping the icon opens
     * ReferralDiscountInfoActivity. If the text has length n, both spans cover the range from n-1
     * to n.
     */
    private void showReferralText(VoucherRequest data, TextView promoText) {
        String message = String.format(
                getContext().getResources().getString(R.string.txt_referral_voucher),
                data.referralValue) + "   ";
        Spannable spans = Spannable.Factory.getInstance().newSpannable(message);
        spans.setSpan(new ImageSpan(getContext(), R.drawable.tip_image),
                message.length() - 1,
                message.length(), 0);
        final Spannable spannable = spans;
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clears the selection left by the tap so the span does not stay highlighted.
                Selection.removeSelection(spannable);
                Intent mIntent = new Intent(AppController.getInstance(), ReferralDiscountInfoActivity.class);
                getContext().startActivity(mIntent);
            }

        }, message.length() - 1, message.length(), 0);
        // Without LinkMovementMethod, the ClickableSpan would never receive the tap.
        promoText.setMovementMethod(LinkMovementMethod.getInstance());
        promoText.setText(spannable);
    }

    /**
     * A fresh view is inflated for every call, unlike the cached rows, because several applied
     * rows can be shown at once.
     */
    private View getAppliedVoucherView() {
        if(AppConfig.isPromoAbTestEnabled() && abEnabled) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_applied_promo_ab, this, false);
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.item_applied_promo, this, false);
    }

    /**
     * The entry row is inflated once. The A/B variant has apply and cancel links and a hint, while
     * the other has only an apply button. The field is cleared on every call so the row always
     * opens empty.
     */
    private View getEnterPromoView() {
        if (enterPromoView == null) {
            if (AppConfig.isPromoAbTestEnabled() && abEnabled) {
                enterPromoView = LayoutInflater.from(getContext()).inflate(R.layout.item_enter_promo_code_ab, this, false);
                enterPromoView.findViewById(R.id.txt_apply_voucher).setOnClickListener(this);
                enterPromoView.findViewById(R.id.txt_cancel_voucher).setOnClickListener(this);
                promoCodeInput = (EditText) enterPromoView.findViewById(R.id.edittext_promo_code);
                promoCodeInput.setHint(promoCodeInput.getResources().getString(R.string.promo_code_hint));
            } else {
                enterPromoView = LayoutInflater.from(getContext()).inflate(R.layout.item_enter_promo_code, this, false);
                enterPromoView.findViewById(R.id.btn_apply_voucher).setOnClickListener(this);
                promoCodeInput = (EditText) enterPromoView.findViewById(R.id.edittext_promo_code);
            }
        }
        promoCodeInput.setText("");
        return enterPromoView;
    }

    /**
     * Rebuilds every child from the data, tagging each applied row with its index. For example,
     * zero vouchers with canApplyMore shows only the apply row, zero vouchers without it hides the
     * view, two vouchers without it shows two rows, and null data hides the view.
     */
    public void setVoucherData(VoucherData voucherData) {
        this.voucherData = voucherData;
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        boolean isAppliedShown = false;
        setVisibility(View.VISIBLE);
        // Removing every child first lets the cached apply and entry rows be added again without
        // an already-has-a-parent error.
        removeAllViews();
        if (voucherData != null) {
            for (int m = 0; m < voucherData.vouchers.size(); m++) {
                appliedVoucherView = getAppliedVoucherView();
                appliedVoucherView.setTag(m);
                bindVoucherView(appliedVoucherView, voucherData.vouchers.get(m));
                addView(appliedVoucherView);
                isAppliedShown = true;
            }
        }
        if (voucherData != null && voucherData.canApplyMore) {
            addApplyPromoView(voucherData.vouchers.size());
        } else if (!isAppliedShown) {
            setVisibility(GONE);
        }
    }

    /**
     * Converts dp to pixels with the display density; for example, 8dp at density 2.0 gives 16f,
     * and initView truncates the result to an int.
     */
    private float convertDpValueToPixel(float dpValue) {
        Resources resources = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }

    /**
     * This affects only views inflated afterwards, so the cached apply and entry rows keep the
     * variant they were first built with.
     */
    public void setAbEnabled(boolean abEnabled) {
        this.abEnabled = abEnabled;
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_promo_apply: {
                    // ViewGroup.removeView ignores views that are not direct children, so only the
                    // level of this three-step chain that is actually a child here is removed.
                    this.removeView((ViewGroup) applyPromoView.getParent().getParent());
                    this.removeView((ViewGroup) applyPromoView.getParent());
                    this.removeView(applyPromoView);
                    this.addView(getEnterPromoView());
                    break;
                }
                case R.id.btn_apply_voucher:
                    if (null != callback) {
                        // The code is read from the entry row's field. An empty code shows a toast
                        // and skips the callback, and with no callback nothing is sent, but the
                        // keyboard is hidden in every case.
                        String promoCode = ((EditText) enterPromoView.findViewById(R.id.edittext_promo_code)).getText().toString();
                        if (!TextUtils.isEmpty(promoCode)) {
                            callback.onItemAction(v, new VoucherRequest("new voucher", promoCode));
                        } else {
                            Toast.makeText(getContext(), R.string.checkout_error_invalid_promo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideKeyboard(v);
                    break;

                // This is the A/B entry row's apply link, and it behaves the same as the plain
                // apply button.
                case R.id.txt_apply_voucher:
                    if (null != callback) {
                        String promoCode = ((EditText) enterPromoView.findViewById(R.id.edittext_promo_code)).getText().toString();
                        if (!TextUtils.isEmpty(promoCode)) {
                            callback.onItemAction(v, new VoucherRequest("new voucher", promoCode));
                        } else {
                            Toast.makeText(getContext(), R.string.checkout_error_invalid_promo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideKeyboard(v);
                    break;

                // Clears the field, removes the entry row and shows the apply row again, reusing
                // the cached one when it exists.
                case R.id.txt_cancel_voucher:
                    ((EditText) enterPromoView.findViewById(R.id.edittext_promo_code)).setText("");
                    this.removeView((ViewGroup) enterPromoView.getParent().getParent());
                    this.removeView((ViewGroup) enterPromoView.getParent());
                    this.removeView(enterPromoView);
                    if (applyPromoView != null) {
                        this.addView(applyPromoView);
                    } else {
                        // This path reads the voucher count from voucherData, so setVoucherData
                        // must have been called with non-null data.
                        addApplyPromoView(voucherData.vouchers.size());
                    }
                    break;
                // This only forwards the tagged request and changes nothing locally, so the row
                // stays until the view is rebuilt.
                case R.id.img_delete_promo:
                    if (callback != null) {
                        callback.onItemAction(v, (VoucherRequest) v.getTag());
                    }
                    break;
                case R.id.txt_delete_promo:
                    if (callback != null) {
                        callback.onItemAction(v, (VoucherRequest) v.getTag());
                    }
                    break;
                // Removes the failed voucher's row and any apply or entry row, then shows a
                // cleared entry row. The cached entry row must be detached before it is added
                // again.
                case R.id.txt_retry_promo:
                    View retryRow = getRowOf(v);
                    this.removeView((ViewGroup) retryRow.getParent().getParent());
                    this.removeView((ViewGroup) retryRow.getParent());
                    this.removeView(retryRow);
                    if(applyPromoView != null) {
                        this.removeView(applyPromoView);
                    }
                    if (enterPromoView != null) {
                        this.removeView(enterPromoView);
                    }
                    this.addView(getEnterPromoView());
                    break;
                default:
                    break;
            }
    }

    public void setCallBack(ErrorActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Walks up the parent chain until it reaches the direct child of this layout; for example, a
     * link inside a FrameLayout inside a row returns the row. If v is not inside this layout, the
     * walk stops at the topmost View ancestor.
     */
    private View getRowOf(View v) {
        View row = v;
        while (row.getParent() instanceof View && row.getParent() != this) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Puts a code in the promo code field, where it is open. */
    public void setPromoText(String text) {
        if (promoCodeInput != null) {
            promoCodeInput.setText(text);
        }
    }

    /** No voucher on the cart: only the row to apply one. */
    public void clear() {
        setVoucherData(new VoucherData());
    }
}
