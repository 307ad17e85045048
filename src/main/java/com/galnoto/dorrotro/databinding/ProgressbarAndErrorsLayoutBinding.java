package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout progressbar_and_errors_layout. */
public class ProgressbarAndErrorsLayoutBinding extends ViewDataBinding {

    public ProgressbarAndErrorsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ProgressbarAndErrorsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.progressbar_and_errors_layout, root, attachToRoot, null);
    }

    @NonNull
    public static ProgressbarAndErrorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressbarAndErrorsLayoutBinding bind(@NonNull View view) {
        return (ProgressbarAndErrorsLayoutBinding) bind(null, view, R.layout.progressbar_and_errors_layout);
    }
}
