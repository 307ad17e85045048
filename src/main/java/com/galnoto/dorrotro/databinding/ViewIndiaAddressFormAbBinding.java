package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout view_india_address_form_ab. */
public class ViewIndiaAddressFormAbBinding extends ViewDataBinding {

    public ViewIndiaAddressFormAbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ViewIndiaAddressFormAbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_india_address_form_ab, root, attachToRoot, null);
    }

    @NonNull
    public static ViewIndiaAddressFormAbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewIndiaAddressFormAbBinding bind(@NonNull View view) {
        return (ViewIndiaAddressFormAbBinding) bind(null, view, R.layout.view_india_address_form_ab);
    }
}
