package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.applications.lifestyle.R;

/** Binding of layout forgot_password_layout. */
public class ForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final View submitButton;
    @NonNull
    public final Toolbar toolbar;

    public ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.emailInput = root.findViewById(R.id.emailInput);
        this.emailInputLayout = root.findViewById(R.id.emailInputLayout);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
