package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout layout_click_collect_contact_details. */
public class LayoutClickCollectContactDetailsBinding extends ViewDataBinding {

    public LayoutClickCollectContactDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static LayoutClickCollectContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_click_collect_contact_details, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutClickCollectContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_click_collect_contact_details, null, false, null);
    }

    @NonNull
    public static LayoutClickCollectContactDetailsBinding bind(@NonNull View view) {
        return (LayoutClickCollectContactDetailsBinding) bind(null, view, R.layout.layout_click_collect_contact_details);
    }
}
