package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout spinner_drop_down_item_layout. */
public class SpinnerDropDownItemLayoutBinding extends ViewDataBinding {

    public SpinnerDropDownItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static SpinnerDropDownItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.spinner_drop_down_item_layout, root, attachToRoot, null);
    }

    @NonNull
    public static SpinnerDropDownItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerDropDownItemLayoutBinding bind(@NonNull View view) {
        return (SpinnerDropDownItemLayoutBinding) bind(null, view, R.layout.spinner_drop_down_item_layout);
    }
}
