package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout credit_item_view.xml. */
public class CreditItemViewBinding extends ViewDataBinding {
  public CreditItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CreditItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CreditItemViewBinding>inflateInternal(inflater, R.layout.credit_item_view, root, attachToRoot, null);
  }

  @NonNull
  public static CreditItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CreditItemViewBinding>inflateInternal(inflater, R.layout.credit_item_view, null, false, null);
  }

  @NonNull
  public static CreditItemViewBinding bind(@NonNull View view) {
    return (CreditItemViewBinding) ViewDataBinding.bind(null, view, R.layout.credit_item_view);
  }
}
