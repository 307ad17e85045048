package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout checkout_instalment_handler.xml. */
public class CheckoutInstalmentHandlerBinding extends ViewDataBinding {
  public CheckoutInstalmentHandlerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CheckoutInstalmentHandlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckoutInstalmentHandlerBinding>inflateInternal(inflater, R.layout.checkout_instalment_handler, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutInstalmentHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CheckoutInstalmentHandlerBinding>inflateInternal(inflater, R.layout.checkout_instalment_handler, null, false, null);
  }

  @NonNull
  public static CheckoutInstalmentHandlerBinding bind(@NonNull View view) {
    return (CheckoutInstalmentHandlerBinding) ViewDataBinding.bind(null, view, R.layout.checkout_instalment_handler);
  }
}
