package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_click_collect_pick_up_address. */
public class ItemClickCollectPickUpAddressBinding extends ViewDataBinding {

    public ItemClickCollectPickUpAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemClickCollectPickUpAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_click_collect_pick_up_address, root, attachToRoot, null);
    }

    @NonNull
    public static ItemClickCollectPickUpAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_click_collect_pick_up_address, null, false, null);
    }

    @NonNull
    public static ItemClickCollectPickUpAddressBinding bind(@NonNull View view) {
        return (ItemClickCollectPickUpAddressBinding) bind(null, view, R.layout.item_click_collect_pick_up_address);
    }
}
