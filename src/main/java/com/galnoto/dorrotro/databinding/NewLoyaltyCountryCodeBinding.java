package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout new_loyalty_country_code. */
public class NewLoyaltyCountryCodeBinding extends ViewDataBinding {

    public NewLoyaltyCountryCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NewLoyaltyCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.new_loyalty_country_code, root, attachToRoot, null);
    }

    @NonNull
    public static NewLoyaltyCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewLoyaltyCountryCodeBinding bind(@NonNull View view) {
        return (NewLoyaltyCountryCodeBinding) bind(null, view, R.layout.new_loyalty_country_code);
    }
}
