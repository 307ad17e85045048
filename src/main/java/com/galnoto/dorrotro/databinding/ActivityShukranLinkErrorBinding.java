package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_shukran_link_error.xml. */
public class ActivityShukranLinkErrorBinding extends ViewDataBinding {
  public ActivityShukranLinkErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivityShukranLinkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShukranLinkErrorBinding>inflateInternal(inflater, R.layout.activity_shukran_link_error, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityShukranLinkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityShukranLinkErrorBinding>inflateInternal(inflater, R.layout.activity_shukran_link_error, null, false, null);
  }

  @NonNull
  public static ActivityShukranLinkErrorBinding bind(@NonNull View view) {
    return (ActivityShukranLinkErrorBinding) ViewDataBinding.bind(null, view, R.layout.activity_shukran_link_error);
  }
}
