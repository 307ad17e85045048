package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout basket_help.xml. */
public class BasketHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView helpText;

  public BasketHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.helpText = root.findViewById(R.id.helpText);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static BasketHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BasketHelpBinding>inflateInternal(inflater, R.layout.basket_help, root, attachToRoot, null);
  }

  @NonNull
  public static BasketHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BasketHelpBinding>inflateInternal(inflater, R.layout.basket_help, null, false, null);
  }

  @NonNull
  public static BasketHelpBinding bind(@NonNull View view) {
    return (BasketHelpBinding) ViewDataBinding.bind(null, view, R.layout.basket_help);
  }
}
