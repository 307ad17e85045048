package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_click_collect_search_store. */
public class ItemClickCollectSearchStoreBinding extends ViewDataBinding {

    public ItemClickCollectSearchStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemClickCollectSearchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_click_collect_search_store, root, attachToRoot, null);
    }

    @NonNull
    public static ItemClickCollectSearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_click_collect_search_store, null, false, null);
    }

    @NonNull
    public static ItemClickCollectSearchStoreBinding bind(@NonNull View view) {
        return (ItemClickCollectSearchStoreBinding) bind(null, view, R.layout.item_click_collect_search_store);
    }
}
