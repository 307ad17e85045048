package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout my_account_payment_list_row. */
public class MyAccountPaymentListRowBinding extends ViewDataBinding {

    public MyAccountPaymentListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static MyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.my_account_payment_list_row, root, attachToRoot, null);
    }

    @NonNull
    public static MyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.my_account_payment_list_row, null, false, null);
    }

    @NonNull
    public static MyAccountPaymentListRowBinding bind(@NonNull View view) {
        return (MyAccountPaymentListRowBinding) bind(null, view, R.layout.my_account_payment_list_row);
    }
}
