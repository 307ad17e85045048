package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout nearby_rts_toast_bottom_view_layout. */
public class NearbyRtsToastBottomViewLayoutBinding extends ViewDataBinding {

    public NearbyRtsToastBottomViewLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NearbyRtsToastBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.nearby_rts_toast_bottom_view_layout, root, attachToRoot, null);
    }

    @NonNull
    public static NearbyRtsToastBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.nearby_rts_toast_bottom_view_layout, null, false, null);
    }

    @NonNull
    public static NearbyRtsToastBottomViewLayoutBinding bind(@NonNull View view) {
        return (NearbyRtsToastBottomViewLayoutBinding) bind(null, view, R.layout.nearby_rts_toast_bottom_view_layout);
    }
}
