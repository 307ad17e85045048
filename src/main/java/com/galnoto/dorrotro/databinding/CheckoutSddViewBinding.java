package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout checkout_sdd_view.xml. */
public class CheckoutSddViewBinding extends ViewDataBinding {
  public CheckoutSddViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutSddViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutSddViewBinding>inflateInternal(inflater, R.layout.checkout_sdd_view, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutSddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutSddViewBinding>inflateInternal(inflater, R.layout.checkout_sdd_view, null, false, null);
  }

  @NonNull
  public static CheckoutSddViewBinding bind(@NonNull View view) {
    return (CheckoutSddViewBinding) ViewDataBinding.bind(null, view, R.layout.checkout_sdd_view);
  }
}
