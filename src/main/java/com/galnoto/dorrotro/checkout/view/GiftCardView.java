/*
 * Manages gift cards at checkout: it lists applied cards with remove buttons, followed by an apply
 * row that swaps into an input form for card number and PIN. showAppliedCards rebuilds the list
 * from GiftCardData each time; onClick switches between the apply row and the form, checks input
 * against AppConfig.cardNumberLength and AppConfig.pinLength, and hands valid input or a remove
 * request to the callback from setCallBack as a GiftCardData payload. The apply row and the form
 * are inflated once and reused, so their click listeners are attached only when first inflated.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.model.AppliedGiftCard;
import com.galnoto.dorrotro.checkout.viewmodel.GiftCardData;
import com.galnoto.dorrotro.components.LmgTextInputLayout;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.utils.DigitLimitTextWatcher;

public class GiftCardView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated on first use and reused; it is attached when updateApplyView is asked to add it or
     * when the entry form is deleted.
     */
    private View applyView;
    private View enterView;
    private LmsEditText cardNumberInput;
    private LmsEditText pinInput;
    private ErrorActionCallback callback;
    /**
     * Recreated each time the entry form is prepared in getEnterGiftCardView.
     */
    private DigitLimitTextWatcher textWatcher;


    public GiftCardView(Context context) {
        super(context);
        init();
    }

    public GiftCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Updates the 'Apply gift card' view based on the applied gift cards count
     *
     * @param appliedCardsCount
     * @param addApplyView
     */
    private void updateApplyView(int appliedCardsCount, boolean addApplyView) {
        // The view is built lazily, but the label below is updated on every call, so it follows
        // the latest count even when the view is not re-added.
        if (applyView == null) {
            applyView = LayoutInflater.from(getContext()).inflate(R.layout.item_apply_gift_card_layout, this, false);
            applyView.findViewById(R.id.txt_gift_card_apply).setOnClickListener(this);
        }
        // A count of zero or less shows the first-card text; with 2 applied cards the
        // apply-another text is used.
        int appliedGiftCardRes = appliedCardsCount <= 0 ? R.string.gift_card_apply_text : R.string.gift_card_apply_another_text;
        ((TextView) applyView.findViewById(R.id.label_gift_card)).setText(appliedGiftCardRes);
        // When false the label is updated but the view is not attached here.
        if (addApplyView) {
            addView(applyView);
        }
    }

    private void bindAppliedCard(View view, AppliedGiftCard appliedCard) {
        TextView cardNumberText = view.findViewById(R.id.gift_card);
        ImageView removeBtn = view.findViewById(R.id.gift_card_remove);
        cardNumberText.setText(appliedCard.number);
        // Only the card id travels in the tag; onClick reads it back when the remove icon is
        // tapped.
        GiftCardData data = new GiftCardData();
        data.cardId = appliedCard.id;
        removeBtn.setTag(data);
        removeBtn.setOnClickListener(this);
    }

    /**
     * A new view is inflated for every applied card, unlike the reused apply and entry views.
     */
    private View getAppliedGiftCardView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_gift_card_remove_layout, this, false);
    }

    private View getEnterGiftCardView() {
        if (enterView == null) {
            enterView = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_card_apply_input_layout, this, false);
            enterView.findViewById(R.id.btn_apply_gift_card).setOnClickListener(this);
            enterView.findViewById(R.id.gift_card_delete).setOnClickListener(this);
        }
        // The fields are looked up and reset on every call, so reopening the form clears anything
        // typed before.
        cardNumberInput = (LmsEditText) enterView.findViewById(R.id.gift_card_number);
        cardNumberInput.setMaxLength(AppConfig.cardNumberLength);
        // The hint embeds the configured length; a length of 16, for example, is formatted into
        // the hint as "16".
        cardNumberInput.setHint(AppController.getInstance().getString(R.string.gift_card_number_hint, String.valueOf(AppConfig.cardNumberLength)));
        LmgTextInputLayout cardNumberLayout = (LmgTextInputLayout) enterView.findViewById(R.id.input_gift_card_number);
        cardNumberInput.setText("");
        pinInput = (LmsEditText) enterView.findViewById(R.id.gift_card_pin_number);
        pinInput.setMaxLength(AppConfig.pinLength);
        pinInput.setHint(AppController.getInstance().getString(R.string.gift_card_pin_hint));
        LmgTextInputLayout pinLayout = (LmgTextInputLayout) enterView.findViewById(R.id.input_gift_card_pin_number);
        pinInput.setText("");
        String countryCode = AppConfig.country;
        // Country code "in", compared ignoring case, gives the watcher 4; any other code, or null,
        // gives 5.
        if (textWatcher != null) {
            cardNumberInput.removeTextChangedListener(textWatcher);
        }
        if (countryCode != null && countryCode.equalsIgnoreCase("in")) {
            textWatcher = new DigitLimitTextWatcher(cardNumberInput, 4);
        } else {
            textWatcher = new DigitLimitTextWatcher(cardNumberInput, 5);
        }
        cardNumberInput.addTextChangedListener(textWatcher);
        return enterView;
    }

    public void showAppliedCards(GiftCardData giftCardData, boolean addApplyView) {
        // Every row, including an open entry form, is removed first, so the layout matches only
        // the data passed in.
        removeAllViews();

        // A null argument leaves the view empty, with no apply row either.
        if (giftCardData != null) {

            for (int i = 0; i < giftCardData.appliedCards.size(); i++) {
                View appliedCardView = getAppliedGiftCardView();
                // The row's position goes in the row tag, while the remove button carries the card
                // id instead.
                appliedCardView.setTag(i);
                bindAppliedCard(appliedCardView, giftCardData.appliedCards.get(i));
                addView(appliedCardView);
            }
        }
        // The apply row appears only when showApply is set, labelled by how many cards are
        // applied.
        if (giftCardData != null && giftCardData.showApply) {
            updateApplyView(giftCardData.appliedCards.size(), addApplyView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_gift_card_apply:
                // The form is appended at the end of the layout after the apply row is removed.
                removeView(applyView);
                addView(getEnterGiftCardView());
                break;
            case R.id.btn_apply_gift_card:
                if (callback != null) {
                    // Values are read from the views again; when no callback is set nothing is
                    // checked or sent, but the keyboard is still hidden.
                    String cardNumber = ((EditText) enterView.findViewById(R.id.gift_card_number)).getText().toString();
                    String pin = ((EditText) enterView.findViewById(R.id.gift_card_pin_number)).getText().toString();
                    GiftCardData data = new GiftCardData();
                    data.cardNumber = cardNumber.toString();
                    data.pin = pin.toString();
                    // Checks run in order and stop at the first failure, each showing a toast:
                    // empty number, wrong number length, empty PIN, wrong PIN length. With a
                    // configured length of 16, a 15-digit number fails the second check whatever
                    // the PIN is.
                    if (TextUtils.isEmpty(cardNumber)) {
                        String msg = AppController.getInstance().getString(R.string.gift_card_in_correct_card_number, String.valueOf(AppConfig.cardNumberLength));
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    } else if (cardNumber.length() != AppConfig.cardNumberLength) {
                        String msg = AppController.getInstance().getString(R.string.gift_card_in_correct_card_number, String.valueOf(AppConfig.cardNumberLength));
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(pin)) {
                        Toast.makeText(getContext(), R.string.gift_card_empty_pin_number, Toast.LENGTH_SHORT).show();
                    } else if (pin.length() != AppConfig.pinLength) {
                        Toast.makeText(getContext(), R.string.gift_card_incorrect_pin_number, Toast.LENGTH_SHORT).show();
                    } else {
                        callback.onItemAction(v, data);
                    }
                }
                // Runs on every apply tap, whether or not the input passed the checks.
                AppConfig.hideKeyboard(getContext(),v);
                break;
            case R.id.gift_card_remove:
                // The tag set in bindAppliedCard, holding only the card id, is exactly what the
                // callback receives.
                GiftCardData data = (GiftCardData) v.getTag();
                callback.onItemAction(v, data);
                break;
            case R.id.gift_card_delete:
                // Puts the apply row back in place of the form; the typed values are wiped the
                // next time the form is prepared.
                removeView(enterView);
                addView(applyView);
        }
    }

    public void setCallBack(ErrorActionCallback callback) {
        this.callback = callback;
    }
}
