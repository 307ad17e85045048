package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_thank_you_click_collect_map. */
public class ItemThankYouClickCollectMapBinding extends ViewDataBinding {

    public ItemThankYouClickCollectMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemThankYouClickCollectMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_thank_you_click_collect_map, root, attachToRoot, null);
    }

    @NonNull
    public static ItemThankYouClickCollectMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_thank_you_click_collect_map, null, false, null);
    }

    @NonNull
    public static ItemThankYouClickCollectMapBinding bind(@NonNull View view) {
        return (ItemThankYouClickCollectMapBinding) bind(null, view, R.layout.item_thank_you_click_collect_map);
    }
}
