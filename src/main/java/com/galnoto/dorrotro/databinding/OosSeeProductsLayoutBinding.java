package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout oos_see_products_layout. */
public class OosSeeProductsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout barLayout;

    @NonNull
    public final TextView seeProductsButton;

    public OosSeeProductsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.barLayout = root.findViewById(R.id.barLayout);
        this.seeProductsButton = root.findViewById(R.id.seeProductsButton);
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
