package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout activity_search_click_collect_store.xml. */
public class ActivitySearchClickCollectStoreBinding extends ActivitySearchBinding {
  public ActivitySearchClickCollectStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static ActivitySearchClickCollectStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchClickCollectStoreBinding>inflateInternal(inflater, R.layout.activity_search_click_collect_store, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySearchClickCollectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySearchClickCollectStoreBinding>inflateInternal(inflater, R.layout.activity_search_click_collect_store, null, false, null);
  }

  @NonNull
  public static ActivitySearchClickCollectStoreBinding bind(@NonNull View view) {
    return (ActivitySearchClickCollectStoreBinding) ViewDataBinding.bind(null, view, R.layout.activity_search_click_collect_store);
  }
}
