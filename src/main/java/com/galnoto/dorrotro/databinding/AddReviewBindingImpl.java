package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout add_review.xml. */
public class AddReviewBindingImpl extends AddReviewBinding {
  public AddReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static AddReviewBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddReviewBindingImpl>inflateInternal(inflater, R.layout.add_review, root, attachToRoot, null);
  }

  @NonNull
  public static AddReviewBindingImpl inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddReviewBindingImpl>inflateInternal(inflater, R.layout.add_review, null, false, null);
  }

  @NonNull
  public static AddReviewBindingImpl bind(@NonNull View view) {
    return (AddReviewBindingImpl) ViewDataBinding.bind(null, view, R.layout.add_review);
  }
}
