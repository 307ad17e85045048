package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout component_claim_shukran_account.xml. */
public class ComponentClaimShukranAccountBinding extends ViewDataBinding {
  public ComponentClaimShukranAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ComponentClaimShukranAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentClaimShukranAccountBinding>inflateInternal(inflater, R.layout.component_claim_shukran_account, root, attachToRoot, null);
  }

  @NonNull
  public static ComponentClaimShukranAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentClaimShukranAccountBinding>inflateInternal(inflater, R.layout.component_claim_shukran_account, null, false, null);
  }

  @NonNull
  public static ComponentClaimShukranAccountBinding bind(@NonNull View view) {
    return (ComponentClaimShukranAccountBinding) ViewDataBinding.bind(null, view, R.layout.component_claim_shukran_account);
  }
}
