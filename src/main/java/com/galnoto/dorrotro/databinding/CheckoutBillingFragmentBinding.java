package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout checkout_billing_fragment.xml. */
public class CheckoutBillingFragmentBinding extends ViewDataBinding {
  public CheckoutBillingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutBillingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutBillingFragmentBinding>inflateInternal(inflater, R.layout.checkout_billing_fragment, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutBillingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutBillingFragmentBinding>inflateInternal(inflater, R.layout.checkout_billing_fragment, null, false, null);
  }

  @NonNull
  public static CheckoutBillingFragmentBinding bind(@NonNull View view) {
    return (CheckoutBillingFragmentBinding) ViewDataBinding.bind(null, view, R.layout.checkout_billing_fragment);
  }
}
