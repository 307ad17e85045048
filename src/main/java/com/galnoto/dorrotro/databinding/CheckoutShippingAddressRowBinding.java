package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout checkout_shipping_address_row.xml. */
public class CheckoutShippingAddressRowBinding extends ViewDataBinding {
  public CheckoutShippingAddressRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutShippingAddressRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutShippingAddressRowBinding>inflateInternal(inflater, R.layout.checkout_shipping_address_row, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutShippingAddressRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutShippingAddressRowBinding>inflateInternal(inflater, R.layout.checkout_shipping_address_row, null, false, null);
  }

  @NonNull
  public static CheckoutShippingAddressRowBinding bind(@NonNull View view) {
    return (CheckoutShippingAddressRowBinding) ViewDataBinding.bind(null, view, R.layout.checkout_shipping_address_row);
  }
}
