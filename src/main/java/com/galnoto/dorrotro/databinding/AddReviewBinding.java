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

/** Binding of layout add_review. */
public class AddReviewBinding extends ViewDataBinding {

    @NonNull
    public final EditText editReview;
    @NonNull
    public final EditText editReviewTitle;
    @NonNull
    public final ImageView imageConcept;
    @NonNull
    public final ImageView imageProduct;
    @NonNull
    public final TextInputLayout layoutReview;
    @NonNull
    public final TextInputLayout layoutReviewTitle;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView textProductName;
    @NonNull
    public final View toolbar;

    public AddReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.editReview = root.findViewById(R.id.editReview);
        this.editReviewTitle = root.findViewById(R.id.editReviewTitle);
        this.imageConcept = root.findViewById(R.id.imageConcept);
        this.imageProduct = root.findViewById(R.id.imageProduct);
        this.layoutReview = root.findViewById(R.id.layoutReview);
        this.layoutReviewTitle = root.findViewById(R.id.layoutReviewTitle);
        this.ratingBar = root.findViewById(R.id.ratingBar);
        this.textProductName = root.findViewById(R.id.textProductName);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
