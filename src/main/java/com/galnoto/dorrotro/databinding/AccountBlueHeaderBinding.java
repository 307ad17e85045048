package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout account_blue_header.xml. */
public class AccountBlueHeaderBinding extends ViewDataBinding {
  public AccountBlueHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AccountBlueHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AccountBlueHeaderBinding>inflateInternal(inflater, R.layout.account_blue_header, root, attachToRoot, null);
  }

  @NonNull
  public static AccountBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AccountBlueHeaderBinding>inflateInternal(inflater, R.layout.account_blue_header, null, false, null);
  }

  @NonNull
  public static AccountBlueHeaderBinding bind(@NonNull View view) {
    return (AccountBlueHeaderBinding) ViewDataBinding.bind(null, view, R.layout.account_blue_header);
  }
}
