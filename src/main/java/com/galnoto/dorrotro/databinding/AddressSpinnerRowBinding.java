package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout address_spinner_row.xml. */
public class AddressSpinnerRowBinding extends ViewDataBinding {
  public AddressSpinnerRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddressSpinnerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddressSpinnerRowBinding>inflateInternal(inflater, R.layout.address_spinner_row, root, attachToRoot, null);
  }

  @NonNull
  public static AddressSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddressSpinnerRowBinding>inflateInternal(inflater, R.layout.address_spinner_row, null, false, null);
  }

  @NonNull
  public static AddressSpinnerRowBinding bind(@NonNull View view) {
    return (AddressSpinnerRowBinding) ViewDataBinding.bind(null, view, R.layout.address_spinner_row);
  }
}
