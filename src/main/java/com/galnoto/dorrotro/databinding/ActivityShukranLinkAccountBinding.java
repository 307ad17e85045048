package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_shukran_link_account.xml. */
public class ActivityShukranLinkAccountBinding extends ViewDataBinding {
  public ActivityShukranLinkAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivityShukranLinkAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShukranLinkAccountBinding>inflateInternal(inflater, R.layout.activity_shukran_link_account, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityShukranLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityShukranLinkAccountBinding>inflateInternal(inflater, R.layout.activity_shukran_link_account, null, false, null);
  }

  @NonNull
  public static ActivityShukranLinkAccountBinding bind(@NonNull View view) {
    return (ActivityShukranLinkAccountBinding) ViewDataBinding.bind(null, view, R.layout.activity_shukran_link_account);
  }
}
