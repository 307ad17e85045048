package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_storelocator. */
public class ItemStorelocatorBinding extends ViewDataBinding {

    public ItemStorelocatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemStorelocatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_storelocator, root, attachToRoot, null);
    }

    @NonNull
    public static ItemStorelocatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_storelocator, null, false, null);
    }

    @NonNull
    public static ItemStorelocatorBinding bind(@NonNull View view) {
        return (ItemStorelocatorBinding) bind(null, view, R.layout.item_storelocator);
    }
}
