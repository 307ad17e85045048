package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout basket_address_payment_activity_layout. */
public class BasketAddressBinding extends ViewDataBinding {

    @NonNull
    public final View checkoutBanner;
    @NonNull
    public final View helpLayout;
    @NonNull
    public final TextView instoreBasket;
    @NonNull
    public final TextView onlineBasket;
    @NonNull
    public final View stepper;
    @NonNull
    public final TextView storeAddress;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public BasketAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.checkoutBanner = root.findViewById(R.id.checkoutBanner);
        this.helpLayout = root.findViewById(R.id.helpLayout);
        this.instoreBasket = root.findViewById(R.id.instore_basket);
        this.onlineBasket = root.findViewById(R.id.online_basket);
        this.stepper = root.findViewById(R.id.stepper);
        this.storeAddress = root.findViewById(R.id.storeAddress);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static BasketAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BasketAddressBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, root, attachToRoot, null);
    }

    @NonNull
    public static BasketAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BasketAddressBinding>inflateInternal(inflater, R.layout.basket_address_payment_activity_layout, null, false, null);
    }

    @NonNull
    public static BasketAddressBinding bind(@NonNull View view) {
        return (BasketAddressBinding) ViewDataBinding.bind(null, view, R.layout.basket_address_payment_activity_layout);
    }
}
