package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout activity_add_card. */
public class AddCardBinding extends ViewDataBinding {

    @NonNull
    public final ViewGroup cardContainer;
    @NonNull
    public final View secureAddCardButton;
    @NonNull
    public final View toolbar;

    public AddCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.cardContainer = root.findViewById(R.id.cardContainer);
        this.secureAddCardButton = root.findViewById(R.id.secureAddCardButton);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static AddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, root, attachToRoot, null);
    }

    @NonNull
    public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, null, false, null);
    }

    @NonNull
    public static AddCardBinding bind(@NonNull View view) {
        return (AddCardBinding) ViewDataBinding.bind(null, view, R.layout.activity_add_card);
    }
}
