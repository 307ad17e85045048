package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.view.ApplyVoucherView;
import com.galnoto.dorrotro.checkout.view.CouponView;
import com.galnoto.dorrotro.checkout.view.ErrorMessageDisplayView;
import com.galnoto.dorrotro.checkout.view.GiftCardView;

/** Binds layout checkout_billing.xml. */
public class CheckoutBillingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final LinearLayout shippingSpeedContainer;

  @NonNull
  public final LinearLayout storeContainer;

  @NonNull
  public final LinearLayout orderReviewContainer;

  @NonNull
  public final LinearLayout shukranContainer;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final LinearLayout placeOrderButton;

  @NonNull
  public final TextView placeOrderLabel;

  @NonNull
  public final BillingSectionBinding addressSection;

  @NonNull
  public final BillingSectionBinding shippingSpeedSection;

  @NonNull
  public final BillingCartSummaryBinding cartSummary;

  @NonNull
  public final ApplyVoucherView voucherView;

  @NonNull
  public final GiftCardView giftCardView;

  @NonNull
  public final ErrorMessageDisplayView topBanner;

  @NonNull
  public final CouponView couponView;

  public CheckoutBillingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.addressContainer = root.findViewById(R.id.addressContainer);
    this.shippingSpeedContainer = root.findViewById(R.id.shippingSpeedContainer);
    this.storeContainer = root.findViewById(R.id.storeContainer);
    this.orderReviewContainer = root.findViewById(R.id.orderReviewContainer);
    this.shukranContainer = root.findViewById(R.id.shukranContainer);
    this.termsText = root.findViewById(R.id.termsText);
    this.placeOrderButton = root.findViewById(R.id.placeOrderButton);
    this.placeOrderLabel = root.findViewById(R.id.placeOrderLabel);
    this.addressSection = new BillingSectionBinding(bindingComponent, root.findViewById(R.id.addressSection));
    this.shippingSpeedSection = new BillingSectionBinding(bindingComponent, root.findViewById(R.id.shippingSpeedSection));
    this.cartSummary = new BillingCartSummaryBinding(bindingComponent, root.findViewById(R.id.cartSummary));
    this.voucherView = root.findViewById(R.id.voucherView);
    this.giftCardView = root.findViewById(R.id.giftCardView);
    this.topBanner = root.findViewById(R.id.topBanner);
    this.couponView = root.findViewById(R.id.couponView);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutBillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutBillingBinding>inflateInternal(inflater, R.layout.checkout_billing, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutBillingBinding>inflateInternal(inflater, R.layout.checkout_billing, null, false, null);
  }

  @NonNull
  public static CheckoutBillingBinding bind(@NonNull View view) {
    return (CheckoutBillingBinding) ViewDataBinding.bind(null, view, R.layout.checkout_billing);
  }
}
