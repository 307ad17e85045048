package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import com.galnoto.dorrotro.components.LmsEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputLayout;

/** Binds layout feedback_fragment.xml. */
public class FeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final LinearLayout successBanner;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final RadioGroup channelLayout;

  @NonNull
  public final RadioButton onlineButton;

  @NonNull
  public final RadioButton instoreButton;

  @NonNull
  public final LinearLayout instoreLayout;

  @NonNull
  public final Spinner citySpinner;

  @NonNull
  public final Spinner storeSpinner;

  @NonNull
  public final Spinner storeListSpinner;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final LmsEditText mobileInput;

  @NonNull
  public final LinearLayout countryCodeMobileLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final AppCompatEditText cityInput;

  @NonNull
  public final TextInputLayout lmrLayout;

  @NonNull
  public final AppCompatEditText lmrInput;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final LmsEditText messageInput;

  @NonNull
  public final Button sendButton;

  public FeedbackFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.scrollView = root.findViewById(R.id.scrollView);
    this.feedbackTitle = root.findViewById(R.id.feedbackTitle);
    this.successBanner = root.findViewById(R.id.successBanner);
    this.successTitle = root.findViewById(R.id.successTitle);
    this.channelLayout = root.findViewById(R.id.channelLayout);
    this.onlineButton = root.findViewById(R.id.onlineButton);
    this.instoreButton = root.findViewById(R.id.instoreButton);
    this.instoreLayout = root.findViewById(R.id.instoreLayout);
    this.citySpinner = root.findViewById(R.id.citySpinner);
    this.storeSpinner = root.findViewById(R.id.storeSpinner);
    this.storeListSpinner = root.findViewById(R.id.storeListSpinner);
    this.nameLayout = root.findViewById(R.id.nameLayout);
    this.nameInput = root.findViewById(R.id.nameInput);
    this.emailLayout = root.findViewById(R.id.emailLayout);
    this.emailInput = root.findViewById(R.id.emailInput);
    this.mobileLayout = root.findViewById(R.id.mobileLayout);
    this.mobileInput = root.findViewById(R.id.mobileInput);
    this.countryCodeMobileLayout = root.findViewById(R.id.countryCodeMobileLayout);
    this.cityLayout = root.findViewById(R.id.cityLayout);
    this.cityInput = root.findViewById(R.id.cityInput);
    this.lmrLayout = root.findViewById(R.id.lmrLayout);
    this.lmrInput = root.findViewById(R.id.lmrInput);
    this.messageLayout = root.findViewById(R.id.messageLayout);
    this.messageInput = root.findViewById(R.id.messageInput);
    this.sendButton = root.findViewById(R.id.sendButton);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, root, attachToRoot, null);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, null, false, null);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View view) {
    return (FeedbackFragmentBinding) ViewDataBinding.bind(null, view, R.layout.feedback_fragment);
  }
}
