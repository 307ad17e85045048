package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding for layout item_apply_gift_card_layout. */
public class ItemApplyGiftCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelGiftCard;
    @NonNull
    public final TextView txtGiftCardApply;

    public ItemApplyGiftCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.labelGiftCard = root.findViewById(R.id.label_gift_card);
        this.txtGiftCardApply = root.findViewById(R.id.txt_gift_card_apply);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemApplyGiftCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_apply_gift_card_layout, root, attachToRoot, null);
    }

    @NonNull
    public static ItemApplyGiftCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_apply_gift_card_layout, null, false, null);
    }

    @NonNull
    public static ItemApplyGiftCardLayoutBinding bind(@NonNull View view) {
        return (ItemApplyGiftCardLayoutBinding) bind(null, view, R.layout.item_apply_gift_card_layout);
    }
}
