package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout oos_see_products_layout. */
public class OosSeeProductsLayoutBinding extends ViewDataBinding {

    public OosSeeProductsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static OosSeeProductsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.oos_see_products_layout, root, attachToRoot, null);
    }

    @NonNull
    public static OosSeeProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OosSeeProductsLayoutBinding bind(@NonNull View view) {
        return (OosSeeProductsLayoutBinding) bind(null, view, R.layout.oos_see_products_layout);
    }
}
