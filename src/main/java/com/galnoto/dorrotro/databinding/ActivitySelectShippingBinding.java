package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_select_shipping.xml. */
public class ActivitySelectShippingBinding extends ViewDataBinding {
  public ActivitySelectShippingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivitySelectShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySelectShippingBinding>inflateInternal(inflater, R.layout.activity_select_shipping, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySelectShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySelectShippingBinding>inflateInternal(inflater, R.layout.activity_select_shipping, null, false, null);
  }

  @NonNull
  public static ActivitySelectShippingBinding bind(@NonNull View view) {
    return (ActivitySelectShippingBinding) ViewDataBinding.bind(null, view, R.layout.activity_select_shipping);
  }
}
