package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout layout_address_container. */
public class LayoutAddressContainerBinding extends ViewDataBinding {

    public LayoutAddressContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LayoutAddressContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_address_container, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutAddressContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_address_container, null, false, null);
    }

    @NonNull
    public static LayoutAddressContainerBinding bind(@NonNull View view) {
        return (LayoutAddressContainerBinding) bind(null, view, R.layout.layout_address_container);
    }
}
