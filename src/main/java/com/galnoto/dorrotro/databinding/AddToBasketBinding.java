package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout addtobasket_popup. */
public class AddToBasketBinding extends ViewDataBinding {

    @NonNull
    public final TextView addBasket;
    @NonNull
    public final View cityLabel;
    @NonNull
    public final View layoutParent;
    @NonNull
    public final RadioGroup radioGroupSize;
    @NonNull
    public final Spinner spinnerCity;
    @NonNull
    public final TextView textCityOutOfStock;
    @NonNull
    public final TextView textSizeOutOfStock;
    @NonNull
    public final TextView textSizeTitle;
    @NonNull
    public final View viewSizeDivider;

    public AddToBasketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addBasket = root.findViewById(R.id.addBasket);
        this.cityLabel = root.findViewById(R.id.cityLabel);
        this.layoutParent = root.findViewById(R.id.layout_parent);
        this.radioGroupSize = root.findViewById(R.id.radioGroupSize);
        this.spinnerCity = root.findViewById(R.id.spinnerCity);
        this.textCityOutOfStock = root.findViewById(R.id.textCityOutOfStock);
        this.textSizeOutOfStock = root.findViewById(R.id.textSizeOutOfStock);
        this.textSizeTitle = root.findViewById(R.id.textSizeTitle);
        this.viewSizeDivider = root.findViewById(R.id.viewSizeDivider);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static AddToBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AddToBasketBinding>inflateInternal(inflater, R.layout.addtobasket_popup, root, attachToRoot, null);
    }

    @NonNull
    public static AddToBasketBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddToBasketBinding>inflateInternal(inflater, R.layout.addtobasket_popup, null, false, null);
    }

    @NonNull
    public static AddToBasketBinding bind(@NonNull View view) {
        return (AddToBasketBinding) ViewDataBinding.bind(null, view, R.layout.addtobasket_popup);
    }
}
