package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout gift_card_landing_page_layout. */
public class GiftCardLandingPageLayoutBinding extends GiftCardLandingPageBinding {
    @NonNull
    public final Toolbar tbGiftCard;
    @NonNull
    public final ImageView ivBackGiftCard;
    @NonNull
    public final LinearLayout giftCardInfoLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView topShopText;
    @NonNull
    public final Button topGiftCardBuy;
    @NonNull
    public final LinearLayout physicalGiftCardSection;
    @NonNull
    public final ImageView physicalGiftCardImage;
    @NonNull
    public final TextView physicalGiftCardTitle;
    @NonNull
    public final TextView physicalGiftCardDescription;
    @NonNull
    public final ImageView virtualGiftCardImage;
    @NonNull
    public final TextView virtualGiftCardTitle;
    @NonNull
    public final TextView giftYourAssociateText;
    @NonNull
    public final LinearLayout giftCardBottomLayout;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final AppCompatEditText cardNumber;
    @NonNull
    public final AppCompatEditText cardPin;
    @NonNull
    public final Button btnCheckBalance;
    @NonNull
    public final TextView errorTv;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final LinearLayout existBalanceLayout;
    @NonNull
    public final TextView existBalanceText;
    @NonNull
    public final TextView tvExistExpandable;
    @NonNull
    public final LinearLayout termsCondsContainer;
    @NonNull
    public final TextView termsCondsText;
    @NonNull
    public final LinearLayout giftCardTCLayout;
    @NonNull
    public final Button bottomGiftCardBuy;

    public GiftCardLandingPageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tbGiftCard = root.findViewById(R.id.tbGiftCard);
        this.ivBackGiftCard = root.findViewById(R.id.ivBackGiftCard);
        this.giftCardInfoLayout = root.findViewById(R.id.giftCardInfoLayout);
        this.text = root.findViewById(R.id.text);
        this.topShopText = root.findViewById(R.id.topShopText);
        this.topGiftCardBuy = root.findViewById(R.id.top_gift_card_buy);
        this.physicalGiftCardSection = root.findViewById(R.id.physicalGiftCardSection);
        this.physicalGiftCardImage = root.findViewById(R.id.physicalGiftCardImage);
        this.physicalGiftCardTitle = root.findViewById(R.id.physicalGiftCardTitle);
        this.physicalGiftCardDescription = root.findViewById(R.id.physicalGiftCardDescription);
        this.virtualGiftCardImage = root.findViewById(R.id.virtualGiftCardImage);
        this.virtualGiftCardTitle = root.findViewById(R.id.virtualGiftCardTitle);
        this.giftYourAssociateText = root.findViewById(R.id.giftYourAssociateText);
        this.giftCardBottomLayout = root.findViewById(R.id.giftCardBottomLayout);
        this.shopText = root.findViewById(R.id.shopText);
        this.cardNumber = root.findViewById(R.id.cardNumber);
        this.cardPin = root.findViewById(R.id.cardPin);
        this.btnCheckBalance = root.findViewById(R.id.btn_check_balance);
        this.errorTv = root.findViewById(R.id.errorTv);
        this.tvBalance = root.findViewById(R.id.tvBalance);
        this.existBalanceLayout = root.findViewById(R.id.existBalanceLayout);
        this.existBalanceText = root.findViewById(R.id.existBalanceText);
        this.tvExistExpandable = root.findViewById(R.id.tvExistExpandable);
        this.termsCondsContainer = root.findViewById(R.id.termsCondsContainer);
        this.termsCondsText = root.findViewById(R.id.termsCondsText);
        this.giftCardTCLayout = root.findViewById(R.id.giftCardTCLayout);
        this.bottomGiftCardBuy = root.findViewById(R.id.bottom_gift_card_buy);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static GiftCardLandingPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.gift_card_landing_page_layout, root, attachToRoot, null);
    }

    @NonNull
    public static GiftCardLandingPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.gift_card_landing_page_layout, null, false, null);
    }

    @NonNull
    public static GiftCardLandingPageLayoutBinding bind(@NonNull View view) {
        return (GiftCardLandingPageLayoutBinding) bind(null, view, R.layout.gift_card_landing_page_layout);
    }
}
