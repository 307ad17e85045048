package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout spinner_payment_strip. */
public class SpinnerPaymentStripBinding extends ViewDataBinding {

    public SpinnerPaymentStripBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static SpinnerPaymentStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.spinner_payment_strip, root, attachToRoot, null);
    }

    @NonNull
    public static SpinnerPaymentStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerPaymentStripBinding bind(@NonNull View view) {
        return (SpinnerPaymentStripBinding) bind(null, view, R.layout.spinner_payment_strip);
    }
}
