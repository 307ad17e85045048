package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout country_row.xml. */
public class CountryRowBinding extends ViewDataBinding {
  public CountryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CountryRowBinding>inflateInternal(inflater, R.layout.country_row, root, attachToRoot, null);
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CountryRowBinding>inflateInternal(inflater, R.layout.country_row, null, false, null);
  }

  @NonNull
  public static CountryRowBinding bind(@NonNull View view) {
    return (CountryRowBinding) ViewDataBinding.bind(null, view, R.layout.country_row);
  }
}
