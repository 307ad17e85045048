package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout fragment_furniture_exchange. */
public class FragmentFurnitureExchangeBinding extends ViewDataBinding {

    public FragmentFurnitureExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FragmentFurnitureExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_furniture_exchange, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentFurnitureExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_furniture_exchange, null, false, null);
    }

    @NonNull
    public static FragmentFurnitureExchangeBinding bind(@NonNull View view) {
        return (FragmentFurnitureExchangeBinding) bind(null, view, R.layout.fragment_furniture_exchange);
    }
}
