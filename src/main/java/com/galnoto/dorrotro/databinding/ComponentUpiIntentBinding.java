package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_upi_intent.xml. */
public class ComponentUpiIntentBinding extends ViewDataBinding {
  public ComponentUpiIntentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentUpiIntentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentUpiIntentBinding>inflateInternal(inflater, R.layout.component_upi_intent, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentUpiIntentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentUpiIntentBinding>inflateInternal(inflater, R.layout.component_upi_intent, null, false, null);
  }

  @NonNull
  public static ComponentUpiIntentBinding bind(@NonNull View view) {
    return (ComponentUpiIntentBinding) ViewDataBinding.bind(null, view, R.layout.component_upi_intent);
  }
}
