package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout myaccount_credit. */
public class MyaccountCreditBinding extends ViewDataBinding {

    public MyaccountCreditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static MyaccountCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.myaccount_credit, root, attachToRoot, null);
    }

    @NonNull
    public static MyaccountCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.myaccount_credit, null, false, null);
    }

    @NonNull
    public static MyaccountCreditBinding bind(@NonNull View view) {
        return (MyaccountCreditBinding) bind(null, view, R.layout.myaccount_credit);
    }
}
