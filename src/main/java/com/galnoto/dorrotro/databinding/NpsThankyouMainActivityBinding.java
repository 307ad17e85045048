package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout nps_thankyou_main_activity. */
public class NpsThankyouMainActivityBinding extends ViewDataBinding {

    public NpsThankyouMainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NpsThankyouMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.nps_thankyou_main_activity, root, attachToRoot, null);
    }

    @NonNull
    public static NpsThankyouMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsThankyouMainActivityBinding bind(@NonNull View view) {
        return (NpsThankyouMainActivityBinding) bind(null, view, R.layout.nps_thankyou_main_activity);
    }
}
