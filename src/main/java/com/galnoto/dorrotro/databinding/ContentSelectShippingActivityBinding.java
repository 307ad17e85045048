package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout content_select_shipping_activity.xml. */
public class ContentSelectShippingActivityBinding extends ViewDataBinding {
  public ContentSelectShippingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ContentSelectShippingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContentSelectShippingActivityBinding>inflateInternal(inflater, R.layout.content_select_shipping_activity, root, attachToRoot, null);
  }

  @NonNull
  public static ContentSelectShippingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ContentSelectShippingActivityBinding>inflateInternal(inflater, R.layout.content_select_shipping_activity, null, false, null);
  }

  @NonNull
  public static ContentSelectShippingActivityBinding bind(@NonNull View view) {
    return (ContentSelectShippingActivityBinding) ViewDataBinding.bind(null, view, R.layout.content_select_shipping_activity);
  }
}
