package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** Binds layout add_review_v2.xml, under the name its callers use; the mapper makes AddReviewV2BindingImpl. */
public abstract class AddReviewV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextInputLayout reviewTitleInputLayout;

  @NonNull
  public final TextInputEditText reviewTitleInput;

  @NonNull
  public final TextInputLayout reviewInputLayout;

  @NonNull
  public final TextInputEditText reviewInput;

  @NonNull
  public final TextView charCountText;

  @NonNull
  public final Button submitButton;

  protected AddReviewV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.closeButton = root.findViewById(R.id.closeButton);
    this.productImage = root.findViewById(R.id.productImage);
    this.productNameText = root.findViewById(R.id.productNameText);
    this.ratingBar = root.findViewById(R.id.ratingBar);
    this.reviewTitleInputLayout = root.findViewById(R.id.reviewTitleInputLayout);
    this.reviewTitleInput = root.findViewById(R.id.reviewTitleInput);
    this.reviewInputLayout = root.findViewById(R.id.reviewInputLayout);
    this.reviewInput = root.findViewById(R.id.reviewInput);
    this.charCountText = root.findViewById(R.id.charCountText);
    this.submitButton = root.findViewById(R.id.submitButton);
  }

  @NonNull
  public static AddReviewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AddReviewV2Binding>inflateInternal(inflater, R.layout.add_review_v2, root, attachToRoot, null);
  }

  @NonNull
  public static AddReviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AddReviewV2Binding>inflateInternal(inflater, R.layout.add_review_v2, null, false, null);
  }

  @NonNull
  public static AddReviewV2Binding bind(@NonNull View view) {
    return (AddReviewV2Binding) ViewDataBinding.bind(null, view, R.layout.add_review_v2);
  }
}
