package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout categorypg_searchpg_layout.xml. */
public class CategorypgSearchpgLayoutBinding extends ViewDataBinding {
  public CategorypgSearchpgLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CategorypgSearchpgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CategorypgSearchpgLayoutBinding>inflateInternal(inflater, R.layout.categorypg_searchpg_layout, root, attachToRoot, null);
  }

  @NonNull
  public static CategorypgSearchpgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CategorypgSearchpgLayoutBinding>inflateInternal(inflater, R.layout.categorypg_searchpg_layout, null, false, null);
  }

  @NonNull
  public static CategorypgSearchpgLayoutBinding bind(@NonNull View view) {
    return (CategorypgSearchpgLayoutBinding) ViewDataBinding.bind(null, view, R.layout.categorypg_searchpg_layout);
  }
}
