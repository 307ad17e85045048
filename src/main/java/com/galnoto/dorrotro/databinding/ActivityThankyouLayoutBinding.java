package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_thankyou_layout.xml. */
public class ActivityThankyouLayoutBinding extends ViewDataBinding {
  public ActivityThankyouLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivityThankyouLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityThankyouLayoutBinding>inflateInternal(inflater, R.layout.activity_thankyou_layout, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityThankyouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityThankyouLayoutBinding>inflateInternal(inflater, R.layout.activity_thankyou_layout, null, false, null);
  }

  @NonNull
  public static ActivityThankyouLayoutBinding bind(@NonNull View view) {
    return (ActivityThankyouLayoutBinding) ViewDataBinding.bind(null, view, R.layout.activity_thankyou_layout);
  }
}
