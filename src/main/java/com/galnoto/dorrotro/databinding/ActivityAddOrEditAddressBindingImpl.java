package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_add_or_edit_address.xml. */
public class ActivityAddOrEditAddressBindingImpl extends ViewDataBinding {
  public ActivityAddOrEditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivityAddOrEditAddressBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAddOrEditAddressBindingImpl>inflateInternal(inflater, R.layout.activity_add_or_edit_address, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAddOrEditAddressBindingImpl inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAddOrEditAddressBindingImpl>inflateInternal(inflater, R.layout.activity_add_or_edit_address, null, false, null);
  }

  @NonNull
  public static ActivityAddOrEditAddressBindingImpl bind(@NonNull View view) {
    return (ActivityAddOrEditAddressBindingImpl) ViewDataBinding.bind(null, view, R.layout.activity_add_or_edit_address);
  }
}
