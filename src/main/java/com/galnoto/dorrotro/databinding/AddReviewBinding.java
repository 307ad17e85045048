package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds layout add_review.xml, under the name its callers use; the mapper makes AddReviewBindingImpl. */
public abstract class AddReviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageConcept;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextInputLayout layoutReviewTitle;

  @NonNull
  public final TextInputEditText editReviewTitle;

  @NonNull
  public final TextInputLayout layoutReview;

  @NonNull
  public final TextInputEditText editReview;

  @NonNull
  public final LayoutReviewToolbarBinding toolbar;

  protected AddReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.imageConcept = root.findViewById(R.id.imageConcept);
    this.imageProduct = root.findViewById(R.id.imageProduct);
    this.textProductName = root.findViewById(R.id.textProductName);
    this.ratingBar = root.findViewById(R.id.ratingBar);
    this.layoutReviewTitle = root.findViewById(R.id.layoutReviewTitle);
    this.editReviewTitle = root.findViewById(R.id.editReviewTitle);
    this.layoutReview = root.findViewById(R.id.layoutReview);
    this.editReview = root.findViewById(R.id.editReview);
    this.toolbar = LayoutReviewToolbarBinding.bind(root.findViewById(R.id.toolbar));
  }

  @NonNull
  public static AddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddReviewBinding>inflateInternal(inflater, R.layout.add_review, root, attachToRoot, null);
  }

  @NonNull
  public static AddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddReviewBinding>inflateInternal(inflater, R.layout.add_review, null, false, null);
  }

  @NonNull
  public static AddReviewBinding bind(@NonNull View view) {
    return (AddReviewBinding) ViewDataBinding.bind(null, view, R.layout.add_review);
  }
}
