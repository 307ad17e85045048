package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout checkout_basket_address_payment.xml. */
public class CheckoutBasketAddressPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView basketIcon;

  @NonNull
  public final View basketAddressLine;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final View addressPaymentLine;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView basketLabel;

  @NonNull
  public final View basketStepSpace;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final View addressStepSpace;

  @NonNull
  public final TextView paymentLabel;

  public CheckoutBasketAddressPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.basketIcon = root.findViewById(R.id.basketIcon);
    this.basketAddressLine = root.findViewById(R.id.basketAddressLine);
    this.addressIcon = root.findViewById(R.id.addressIcon);
    this.addressPaymentLine = root.findViewById(R.id.addressPaymentLine);
    this.paymentIcon = root.findViewById(R.id.paymentIcon);
    this.basketLabel = root.findViewById(R.id.basketLabel);
    this.basketStepSpace = root.findViewById(R.id.basketStepSpace);
    this.addressLabel = root.findViewById(R.id.addressLabel);
    this.addressStepSpace = root.findViewById(R.id.addressStepSpace);
    this.paymentLabel = root.findViewById(R.id.paymentLabel);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutBasketAddressPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutBasketAddressPaymentBinding>inflateInternal(inflater, R.layout.checkout_basket_address_payment, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutBasketAddressPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutBasketAddressPaymentBinding>inflateInternal(inflater, R.layout.checkout_basket_address_payment, null, false, null);
  }

  @NonNull
  public static CheckoutBasketAddressPaymentBinding bind(@NonNull View view) {
    return (CheckoutBasketAddressPaymentBinding) ViewDataBinding.bind(null, view, R.layout.checkout_basket_address_payment);
  }
}
