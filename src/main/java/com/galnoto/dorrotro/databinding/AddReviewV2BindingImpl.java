package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout add_review_v2.xml. */
public class AddReviewV2BindingImpl extends AddReviewV2Binding {
  public AddReviewV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddReviewV2BindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddReviewV2BindingImpl>inflateInternal(inflater, R.layout.add_review_v2, root, attachToRoot, null);
  }

  @NonNull
  public static AddReviewV2BindingImpl inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddReviewV2BindingImpl>inflateInternal(inflater, R.layout.add_review_v2, null, false, null);
  }

  @NonNull
  public static AddReviewV2BindingImpl bind(@NonNull View view) {
    return (AddReviewV2BindingImpl) ViewDataBinding.bind(null, view, R.layout.add_review_v2);
  }
}
