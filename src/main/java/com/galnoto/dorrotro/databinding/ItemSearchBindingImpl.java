package com.galnoto.dorrotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The name under which the binder mapper makes the binding of layout item_search. */
public class ItemSearchBindingImpl extends ItemSearchBinding {

    public ItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
