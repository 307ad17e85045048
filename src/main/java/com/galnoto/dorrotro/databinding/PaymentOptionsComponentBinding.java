package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout payment_options_component. */
public class PaymentOptionsComponentBinding extends ViewDataBinding {

    public PaymentOptionsComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static PaymentOptionsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.payment_options_component, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentOptionsComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentOptionsComponentBinding bind(@NonNull View view) {
        return (PaymentOptionsComponentBinding) bind(null, view, R.layout.payment_options_component);
    }
}
