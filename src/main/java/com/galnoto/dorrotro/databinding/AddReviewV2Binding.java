package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.applications.lifestyle.R;

/** Binding of layout add_review_v2. */
public class AddReviewV2Binding extends ViewDataBinding {

    @NonNull
    public final TextView charCountText;
    @NonNull
    public final View closeButton;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final EditText reviewInput;
    @NonNull
    public final TextInputLayout reviewInputLayout;
    @NonNull
    public final EditText reviewTitleInput;
    @NonNull
    public final TextInputLayout reviewTitleInputLayout;
    @NonNull
    public final View submitButton;

    public AddReviewV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.charCountText = root.findViewById(R.id.charCountText);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.productImage = root.findViewById(R.id.productImage);
        this.productNameText = root.findViewById(R.id.productNameText);
        this.ratingBar = root.findViewById(R.id.ratingBar);
        this.reviewInput = root.findViewById(R.id.reviewInput);
        this.reviewInputLayout = root.findViewById(R.id.reviewInputLayout);
        this.reviewTitleInput = root.findViewById(R.id.reviewTitleInput);
        this.reviewTitleInputLayout = root.findViewById(R.id.reviewTitleInputLayout);
        this.submitButton = root.findViewById(R.id.submitButton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
