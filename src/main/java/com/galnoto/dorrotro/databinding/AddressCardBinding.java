package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout address_card.xml. */
public class AddressCardBinding extends ViewDataBinding {
  public AddressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddressCardBinding>inflateInternal(inflater, R.layout.address_card, root, attachToRoot, null);
  }

  @NonNull
  public static AddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddressCardBinding>inflateInternal(inflater, R.layout.address_card, null, false, null);
  }

  @NonNull
  public static AddressCardBinding bind(@NonNull View view) {
    return (AddressCardBinding) ViewDataBinding.bind(null, view, R.layout.address_card);
  }
}
