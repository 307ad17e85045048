package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout _order_status_multiple_return_view.xml. */
public class OrderStatusMultipleReturnViewBinding extends ViewDataBinding {
  public OrderStatusMultipleReturnViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static OrderStatusMultipleReturnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OrderStatusMultipleReturnViewBinding>inflateInternal(inflater, R.layout._order_status_multiple_return_view, root, attachToRoot, null);
  }

  @NonNull
  public static OrderStatusMultipleReturnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<OrderStatusMultipleReturnViewBinding>inflateInternal(inflater, R.layout._order_status_multiple_return_view, null, false, null);
  }

  @NonNull
  public static OrderStatusMultipleReturnViewBinding bind(@NonNull View view) {
    return (OrderStatusMultipleReturnViewBinding) ViewDataBinding.bind(null, view, R.layout._order_status_multiple_return_view);
  }
}
