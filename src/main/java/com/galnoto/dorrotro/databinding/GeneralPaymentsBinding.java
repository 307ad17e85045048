package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout general_payments. */
public class GeneralPaymentsBinding extends ViewDataBinding {

    public GeneralPaymentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static GeneralPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.general_payments, root, attachToRoot, null);
    }

    @NonNull
    public static GeneralPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.general_payments, null, false, null);
    }

    @NonNull
    public static GeneralPaymentsBinding bind(@NonNull View view) {
        return (GeneralPaymentsBinding) bind(null, view, R.layout.general_payments);
    }
}
