package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.MapView;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;

/** Binding for layout fragment_store_locator. */
public class FragmentStoreLocatorBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar tbStoreLocator;
    @NonNull
    public final ImageView ivBackStoreLocator;
    @NonNull
    public final ImageView ivStoreLocatorBasket;
    @NonNull
    public final Spinner regionSpinner;
    @NonNull
    public final Spinner citySpinner;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView storeList;

    public FragmentStoreLocatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tbStoreLocator = root.findViewById(R.id.tbStoreLocator);
        this.ivBackStoreLocator = root.findViewById(R.id.ivBackStoreLocator);
        this.ivStoreLocatorBasket = root.findViewById(R.id.ivStoreLocatorBasket);
        this.regionSpinner = root.findViewById(R.id.spinner_store_region);
        this.citySpinner = root.findViewById(R.id.city_spinner);
        this.mapView = root.findViewById(R.id.mapView);
        this.storeList = root.findViewById(R.id.storeList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_store_locator, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_store_locator, null, false, null);
    }

    @NonNull
    public static FragmentStoreLocatorBinding bind(@NonNull View view) {
        return (FragmentStoreLocatorBinding) bind(null, view, R.layout.fragment_store_locator);
    }
}
