package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout payment_shukran_card. */
public class PaymentShukranCardBinding extends ViewDataBinding {

    public PaymentShukranCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static PaymentShukranCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.payment_shukran_card, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentShukranCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentShukranCardBinding bind(@NonNull View view) {
        return (PaymentShukranCardBinding) bind(null, view, R.layout.payment_shukran_card);
    }
}
