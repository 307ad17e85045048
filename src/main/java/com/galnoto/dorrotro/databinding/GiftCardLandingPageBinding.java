package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnoto.dorrotro.components.LmsEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout gift_card_landing_page_layout. */
public class GiftCardLandingPageBinding extends ViewDataBinding {

    @NonNull
    public final View bottomGiftCardBuy;
    @NonNull
    public final View btnCheckBalance;
    @NonNull
    public final LmsEditText cardNumber;
    @NonNull
    public final LmsEditText cardPin;
    @NonNull
    public final View errorTv;
    @NonNull
    public final View existBalanceLayout;
    @NonNull
    public final TextView existBalanceText;
    @NonNull
    public final View giftCardBottomLayout;
    @NonNull
    public final View giftCardInfoLayout;
    @NonNull
    public final ViewGroup giftCardTCLayout;
    @NonNull
    public final TextView giftYourAssociateText;
    @NonNull
    public final View physicalGiftCardDescription;
    @NonNull
    public final View physicalGiftCardImage;
    @NonNull
    public final View physicalGiftCardSection;
    @NonNull
    public final View physicalGiftCardTitle;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final View termsCondsContainer;
    @NonNull
    public final TextView termsCondsText;
    @NonNull
    public final TextView text;
    @NonNull
    public final View topGiftCardBuy;
    @NonNull
    public final TextView topShopText;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final View tvExistExpandable;
    @NonNull
    public final View virtualGiftCardImage;
    @NonNull
    public final TextView virtualGiftCardTitle;

    public GiftCardLandingPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.bottomGiftCardBuy = root.findViewById(R.id.bottom_gift_card_buy);
        this.btnCheckBalance = root.findViewById(R.id.btn_check_balance);
        this.cardNumber = root.findViewById(R.id.cardNumber);
        this.cardPin = root.findViewById(R.id.cardPin);
        this.errorTv = root.findViewById(R.id.errorTv);
        this.existBalanceLayout = root.findViewById(R.id.existBalanceLayout);
        this.existBalanceText = root.findViewById(R.id.existBalanceText);
        this.giftCardBottomLayout = root.findViewById(R.id.giftCardBottomLayout);
        this.giftCardInfoLayout = root.findViewById(R.id.giftCardInfoLayout);
        this.giftCardTCLayout = root.findViewById(R.id.giftCardTCLayout);
        this.giftYourAssociateText = root.findViewById(R.id.giftYourAssociateText);
        this.physicalGiftCardDescription = root.findViewById(R.id.physicalGiftCardDescription);
        this.physicalGiftCardImage = root.findViewById(R.id.physicalGiftCardImage);
        this.physicalGiftCardSection = root.findViewById(R.id.physicalGiftCardSection);
        this.physicalGiftCardTitle = root.findViewById(R.id.physicalGiftCardTitle);
        this.shopText = root.findViewById(R.id.shopText);
        this.termsCondsContainer = root.findViewById(R.id.termsCondsContainer);
        this.termsCondsText = root.findViewById(R.id.termsCondsText);
        this.text = root.findViewById(R.id.text);
        this.topGiftCardBuy = root.findViewById(R.id.top_gift_card_buy);
        this.topShopText = root.findViewById(R.id.topShopText);
        this.tvBalance = root.findViewById(R.id.tvBalance);
        this.tvExistExpandable = root.findViewById(R.id.tvExistExpandable);
        this.virtualGiftCardImage = root.findViewById(R.id.virtualGiftCardImage);
        this.virtualGiftCardTitle = root.findViewById(R.id.virtualGiftCardTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static GiftCardLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GiftCardLandingPageBinding>inflateInternal(inflater, R.layout.gift_card_landing_page_layout, root, attachToRoot, null);
    }

    @NonNull
    public static GiftCardLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<GiftCardLandingPageBinding>inflateInternal(inflater, R.layout.gift_card_landing_page_layout, null, false, null);
    }

    @NonNull
    public static GiftCardLandingPageBinding bind(@NonNull View view) {
        return (GiftCardLandingPageBinding) ViewDataBinding.bind(null, view, R.layout.gift_card_landing_page_layout);
    }
}
