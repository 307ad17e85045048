package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.android.gms.maps.MapView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout view_address_map, the type its callers use; ViewAddressMapBindingImpl is the implementation. */
public abstract class ViewAddressMapBinding extends ViewDataBinding {
    @NonNull
    public final MapView addressMap;
    @NonNull
    public final LinearLayout searchParentLayout;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView moveToCurentLocationBtn;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Button footerButton;

    protected ViewAddressMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addressMap = root.findViewById(R.id.addressMap);
        this.searchParentLayout = root.findViewById(R.id.searchParentLayout);
        this.addressLayout = root.findViewById(R.id.addressLayout);
        this.addressText = root.findViewById(R.id.addressText);
        this.moveToCurentLocationBtn = root.findViewById(R.id.moveToCurentLocationBtn);
        this.footerLayout = root.findViewById(R.id.footerLayout);
        this.footerButton = root.findViewById(R.id.footer_button);
    }

    @NonNull
    public static ViewAddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_address_map, root, attachToRoot, null);
    }

    @NonNull
    public static ViewAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAddressMapBinding bind(@NonNull View view) {
        return (ViewAddressMapBinding) bind(null, view, R.layout.view_address_map);
    }
}
