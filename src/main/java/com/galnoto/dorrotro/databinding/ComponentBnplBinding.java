package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_bnpl.xml. */
public class ComponentBnplBinding extends ViewDataBinding {
  public ComponentBnplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentBnplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentBnplBinding>inflateInternal(inflater, R.layout.component_bnpl, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentBnplBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentBnplBinding>inflateInternal(inflater, R.layout.component_bnpl, null, false, null);
  }

  @NonNull
  public static ComponentBnplBinding bind(@NonNull View view) {
    return (ComponentBnplBinding) ViewDataBinding.bind(null, view, R.layout.component_bnpl);
  }
}
