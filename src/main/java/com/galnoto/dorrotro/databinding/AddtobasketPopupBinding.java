package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout addtobasket_popup.xml. */
public class AddtobasketPopupBinding extends AddToBasketBinding {
  public AddtobasketPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddtobasketPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddtobasketPopupBinding>inflateInternal(inflater, R.layout.addtobasket_popup, root, attachToRoot, null);
  }

  @NonNull
  public static AddtobasketPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddtobasketPopupBinding>inflateInternal(inflater, R.layout.addtobasket_popup, null, false, null);
  }

  @NonNull
  public static AddtobasketPopupBinding bind(@NonNull View view) {
    return (AddtobasketPopupBinding) ViewDataBinding.bind(null, view, R.layout.addtobasket_popup);
  }
}
