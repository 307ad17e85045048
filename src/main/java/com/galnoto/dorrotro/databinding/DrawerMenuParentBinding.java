package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout drawer_menu_parent.xml. */
public class DrawerMenuParentBinding extends ViewDataBinding {
  public DrawerMenuParentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static DrawerMenuParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DrawerMenuParentBinding>inflateInternal(inflater, R.layout.drawer_menu_parent, root, attachToRoot, null);
  }

  @NonNull
  public static DrawerMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DrawerMenuParentBinding>inflateInternal(inflater, R.layout.drawer_menu_parent, null, false, null);
  }

  @NonNull
  public static DrawerMenuParentBinding bind(@NonNull View view) {
    return (DrawerMenuParentBinding) ViewDataBinding.bind(null, view, R.layout.drawer_menu_parent);
  }
}
