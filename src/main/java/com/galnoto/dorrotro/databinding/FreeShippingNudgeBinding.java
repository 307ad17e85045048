package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout free_shipping_nudge. */
public class FreeShippingNudgeBinding extends ViewDataBinding {

    public FreeShippingNudgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FreeShippingNudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.free_shipping_nudge, root, attachToRoot, null);
    }

    @NonNull
    public static FreeShippingNudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.free_shipping_nudge, null, false, null);
    }

    @NonNull
    public static FreeShippingNudgeBinding bind(@NonNull View view) {
        return (FreeShippingNudgeBinding) bind(null, view, R.layout.free_shipping_nudge);
    }
}
