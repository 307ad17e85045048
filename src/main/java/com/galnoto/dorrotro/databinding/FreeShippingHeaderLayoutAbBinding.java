package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout free_shipping_header_layout_ab. */
public class FreeShippingHeaderLayoutAbBinding extends ViewDataBinding {

    public FreeShippingHeaderLayoutAbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FreeShippingHeaderLayoutAbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.free_shipping_header_layout_ab, root, attachToRoot, null);
    }

    @NonNull
    public static FreeShippingHeaderLayoutAbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.free_shipping_header_layout_ab, null, false, null);
    }

    @NonNull
    public static FreeShippingHeaderLayoutAbBinding bind(@NonNull View view) {
        return (FreeShippingHeaderLayoutAbBinding) bind(null, view, R.layout.free_shipping_header_layout_ab);
    }
}
