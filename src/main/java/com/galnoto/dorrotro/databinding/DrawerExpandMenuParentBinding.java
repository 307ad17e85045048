package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout drawer_expand_menu_parent.xml. */
public class DrawerExpandMenuParentBinding extends ViewDataBinding {
  public DrawerExpandMenuParentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static DrawerExpandMenuParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DrawerExpandMenuParentBinding>inflateInternal(inflater, R.layout.drawer_expand_menu_parent, root, attachToRoot, null);
  }

  @NonNull
  public static DrawerExpandMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DrawerExpandMenuParentBinding>inflateInternal(inflater, R.layout.drawer_expand_menu_parent, null, false, null);
  }

  @NonNull
  public static DrawerExpandMenuParentBinding bind(@NonNull View view) {
    return (DrawerExpandMenuParentBinding) ViewDataBinding.bind(null, view, R.layout.drawer_expand_menu_parent);
  }
}
