package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_link_shukran_account.xml. */
public class ComponentLinkShukranAccountBinding extends ViewDataBinding {
  public ComponentLinkShukranAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentLinkShukranAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentLinkShukranAccountBinding>inflateInternal(inflater, R.layout.component_link_shukran_account, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentLinkShukranAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentLinkShukranAccountBinding>inflateInternal(inflater, R.layout.component_link_shukran_account, null, false, null);
  }

  @NonNull
  public static ComponentLinkShukranAccountBinding bind(@NonNull View view) {
    return (ComponentLinkShukranAccountBinding) ViewDataBinding.bind(null, view, R.layout.component_link_shukran_account);
  }
}
