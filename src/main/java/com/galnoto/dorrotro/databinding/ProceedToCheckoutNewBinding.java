package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout proceed_to_checkout_new. */
public class ProceedToCheckoutNewBinding extends ViewDataBinding {

    public ProceedToCheckoutNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ProceedToCheckoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.proceed_to_checkout_new, root, attachToRoot, null);
    }

    @NonNull
    public static ProceedToCheckoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProceedToCheckoutNewBinding bind(@NonNull View view) {
        return (ProceedToCheckoutNewBinding) bind(null, view, R.layout.proceed_to_checkout_new);
    }
}
