package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout loyalty_link_verify. */
public class LoyaltyLinkVerifyBinding extends ViewDataBinding {

    public LoyaltyLinkVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LoyaltyLinkVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.loyalty_link_verify, root, attachToRoot, null);
    }

    @NonNull
    public static LoyaltyLinkVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.loyalty_link_verify, null, false, null);
    }

    @NonNull
    public static LoyaltyLinkVerifyBinding bind(@NonNull View view) {
        return (LoyaltyLinkVerifyBinding) bind(null, view, R.layout.loyalty_link_verify);
    }
}
