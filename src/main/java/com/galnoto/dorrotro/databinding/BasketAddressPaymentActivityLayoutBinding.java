package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout basket_address_payment_activity_layout.xml. */
public class BasketAddressPaymentActivityLayoutBinding extends BasketAddressBinding {
  public BasketAddressPaymentActivityLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static BasketAddressPaymentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BasketAddressPaymentActivityLayoutBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, root, attachToRoot, null);
  }

  @NonNull
  public static BasketAddressPaymentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BasketAddressPaymentActivityLayoutBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, null, false, null);
  }

  @NonNull
  public static BasketAddressPaymentActivityLayoutBinding bind(@NonNull View view) {
    return (BasketAddressPaymentActivityLayoutBinding) ViewDataBinding.bind(null, view, R.layout.basket_address_payment_activity_layout);
  }
}
