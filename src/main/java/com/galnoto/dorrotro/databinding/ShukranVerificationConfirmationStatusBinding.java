package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout shukran_verification_confirmation_status. */
public class ShukranVerificationConfirmationStatusBinding extends ViewDataBinding {

    public ShukranVerificationConfirmationStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ShukranVerificationConfirmationStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_verification_confirmation_status, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranVerificationConfirmationStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranVerificationConfirmationStatusBinding bind(@NonNull View view) {
        return (ShukranVerificationConfirmationStatusBinding) bind(null, view, R.layout.shukran_verification_confirmation_status);
    }
}
