package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_address.xml. */
public class ComponentAddressBinding extends ViewDataBinding {
  public ComponentAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentAddressBinding>inflateInternal(inflater, R.layout.component_address, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentAddressBinding>inflateInternal(inflater, R.layout.component_address, null, false, null);
  }

  @NonNull
  public static ComponentAddressBinding bind(@NonNull View view) {
    return (ComponentAddressBinding) ViewDataBinding.bind(null, view, R.layout.component_address);
  }
}
