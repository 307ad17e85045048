package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.view.BasketPincodeView;

/** Binds layout basket_address_payment_activity_layout.xml, under the name its callers use; the mapper makes BasketAddressPaymentActivityLayoutBinding. */
public abstract class BasketAddressBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CheckoutBasketAddressPaymentBinding stepper;

  @NonNull
  public final TextView onlineBasket;

  @NonNull
  public final TextView instoreBasket;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final LinearLayout checkoutBanner;

  @NonNull
  public final BasketHelpBinding helpLayout;

  @NonNull
  public final BasketPincodeView basketPincodeView;

  protected BasketAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
    this.stepper = CheckoutBasketAddressPaymentBinding.bind(root.findViewById(R.id.stepper));
    this.onlineBasket = root.findViewById(R.id.online_basket);
    this.instoreBasket = root.findViewById(R.id.instore_basket);
    this.storeAddress = root.findViewById(R.id.storeAddress);
    this.checkoutBanner = root.findViewById(R.id.checkoutBanner);
    this.helpLayout = BasketHelpBinding.bind(root.findViewById(R.id.helpLayout));
    this.basketPincodeView = root.findViewById(R.id.basketPincodeView);
  }

  @NonNull
  public static BasketAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BasketAddressBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, root, attachToRoot, null);
  }

  @NonNull
  public static BasketAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BasketAddressBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, null, false, null);
  }

  @NonNull
  public static BasketAddressBinding bind(@NonNull View view) {
    return (BasketAddressBinding) ViewDataBinding.bind(null, view, R.layout.basket_address_payment_activity_layout);
  }
}
