package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout loyalty_account_created. */
public class LoyaltyAccountCreatedBinding extends ViewDataBinding {

    public LoyaltyAccountCreatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LoyaltyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.loyalty_account_created, root, attachToRoot, null);
    }

    @NonNull
    public static LoyaltyAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.loyalty_account_created, null, false, null);
    }

    @NonNull
    public static LoyaltyAccountCreatedBinding bind(@NonNull View view) {
        return (LoyaltyAccountCreatedBinding) bind(null, view, R.layout.loyalty_account_created);
    }
}
