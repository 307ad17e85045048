package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_ctc_added_to_basket_bx2. */
public class ItemCtcAddedToBasketBx2Binding extends ViewDataBinding {

    public ItemCtcAddedToBasketBx2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemCtcAddedToBasketBx2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_ctc_added_to_basket_bx2, root, attachToRoot, null);
    }

    @NonNull
    public static ItemCtcAddedToBasketBx2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_ctc_added_to_basket_bx2, null, false, null);
    }

    @NonNull
    public static ItemCtcAddedToBasketBx2Binding bind(@NonNull View view) {
        return (ItemCtcAddedToBasketBx2Binding) bind(null, view, R.layout.item_ctc_added_to_basket_bx2);
    }
}
