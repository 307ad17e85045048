package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_upi_option.xml. */
public class ComponentUpiOptionBinding extends ViewDataBinding {
  public ComponentUpiOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentUpiOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentUpiOptionBinding>inflateInternal(inflater, R.layout.component_upi_option, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentUpiOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentUpiOptionBinding>inflateInternal(inflater, R.layout.component_upi_option, null, false, null);
  }

  @NonNull
  public static ComponentUpiOptionBinding bind(@NonNull View view) {
    return (ComponentUpiOptionBinding) ViewDataBinding.bind(null, view, R.layout.component_upi_option);
  }
}
