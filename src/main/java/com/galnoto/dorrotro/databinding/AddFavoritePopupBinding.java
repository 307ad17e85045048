package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout add_favorite_popup.xml. */
public class AddFavoritePopupBinding extends ViewDataBinding {
  public AddFavoritePopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddFavoritePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddFavoritePopupBinding>inflateInternal(inflater, R.layout.add_favorite_popup, root, attachToRoot, null);
  }

  @NonNull
  public static AddFavoritePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddFavoritePopupBinding>inflateInternal(inflater, R.layout.add_favorite_popup, null, false, null);
  }

  @NonNull
  public static AddFavoritePopupBinding bind(@NonNull View view) {
    return (AddFavoritePopupBinding) ViewDataBinding.bind(null, view, R.layout.add_favorite_popup);
  }
}
