package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout select_shipping_fragment. */
public class SelectShippingFragmentBinding extends ViewDataBinding {

    public SelectShippingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static SelectShippingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.select_shipping_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static SelectShippingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectShippingFragmentBinding bind(@NonNull View view) {
        return (SelectShippingFragmentBinding) bind(null, view, R.layout.select_shipping_fragment);
    }
}
