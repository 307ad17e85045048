package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds layout forgot_password_layout.xml, under the name its callers use; the mapper makes ForgotPasswordLayoutBinding. */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button submitButton;

  protected ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.emailInputLayout = root.findViewById(R.id.emailInputLayout);
    this.emailInput = root.findViewById(R.id.emailInput);
    this.submitButton = root.findViewById(R.id.submitButton);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password_layout, root, attachToRoot, null);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password_layout, null, false, null);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View view) {
    return (ForgotPasswordBinding) ViewDataBinding.bind(null, view, R.layout.forgot_password_layout);
  }
}
