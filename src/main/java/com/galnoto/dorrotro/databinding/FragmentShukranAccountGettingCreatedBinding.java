package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout fragment_shukran_account_getting_created. */
public class FragmentShukranAccountGettingCreatedBinding extends ViewDataBinding {

    public FragmentShukranAccountGettingCreatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FragmentShukranAccountGettingCreatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_shukran_account_getting_created, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentShukranAccountGettingCreatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_shukran_account_getting_created, null, false, null);
    }

    @NonNull
    public static FragmentShukranAccountGettingCreatedBinding bind(@NonNull View view) {
        return (FragmentShukranAccountGettingCreatedBinding) bind(null, view, R.layout.fragment_shukran_account_getting_created);
    }
}
