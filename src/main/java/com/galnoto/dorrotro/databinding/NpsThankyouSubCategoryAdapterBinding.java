package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout nps_thankyou_sub_category_adapter. */
public class NpsThankyouSubCategoryAdapterBinding extends ViewDataBinding {

    public NpsThankyouSubCategoryAdapterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NpsThankyouSubCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.nps_thankyou_sub_category_adapter, root, attachToRoot, null);
    }

    @NonNull
    public static NpsThankyouSubCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsThankyouSubCategoryAdapterBinding bind(@NonNull View view) {
        return (NpsThankyouSubCategoryAdapterBinding) bind(null, view, R.layout.nps_thankyou_sub_category_adapter);
    }
}
