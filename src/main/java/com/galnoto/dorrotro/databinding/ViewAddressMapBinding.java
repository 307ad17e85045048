package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout view_address_map. */
public class ViewAddressMapBinding extends ViewDataBinding {

    @NonNull
    public final View addressLayout;
    @NonNull
    public final FrameLayout addressMap;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView footerButton;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View moveToCurentLocationBtn;
    @NonNull
    public final View searchParentLayout;

    public ViewAddressMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addressLayout = root.findViewById(R.id.addressLayout);
        this.addressMap = root.findViewById(R.id.addressMap);
        this.addressText = root.findViewById(R.id.addressText);
        this.footerButton = root.findViewById(R.id.footer_button);
        this.footerLayout = root.findViewById(R.id.footerLayout);
        this.moveToCurentLocationBtn = root.findViewById(R.id.moveToCurentLocationBtn);
        this.searchParentLayout = root.findViewById(R.id.searchParentLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ViewAddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewAddressMapBinding>inflateInternal(inflater, R.layout.view_address_map, root, attachToRoot, null);
    }

    @NonNull
    public static ViewAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ViewAddressMapBinding>inflateInternal(inflater, R.layout.view_address_map, null, false, null);
    }

    @NonNull
    public static ViewAddressMapBinding bind(@NonNull View view) {
        return (ViewAddressMapBinding) ViewDataBinding.bind(null, view, R.layout.view_address_map);
    }
}
