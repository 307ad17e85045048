package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout new_my_account_payment_list_row. */
public class NewMyAccountPaymentListRowBinding extends ViewDataBinding {

    public NewMyAccountPaymentListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NewMyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.new_my_account_payment_list_row, root, attachToRoot, null);
    }

    @NonNull
    public static NewMyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewMyAccountPaymentListRowBinding bind(@NonNull View view) {
        return (NewMyAccountPaymentListRowBinding) bind(null, view, R.layout.new_my_account_payment_list_row);
    }
}
