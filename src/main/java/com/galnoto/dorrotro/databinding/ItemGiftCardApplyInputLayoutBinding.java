package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.components.LmgTextInputLayout;

/** Binding for layout item_gift_card_apply_input_layout. */
public class ItemGiftCardApplyInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LmgTextInputLayout inputGiftCardNumber;
    @NonNull
    public final AppCompatEditText giftCardNumber;
    @NonNull
    public final LmgTextInputLayout inputGiftCardPinNumber;
    @NonNull
    public final AppCompatEditText giftCardPinNumber;
    @NonNull
    public final Button btnApplyGiftCard;
    @NonNull
    public final ImageView giftCardDelete;

    public ItemGiftCardApplyInputLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.inputGiftCardNumber = root.findViewById(R.id.input_gift_card_number);
        this.giftCardNumber = root.findViewById(R.id.gift_card_number);
        this.inputGiftCardPinNumber = root.findViewById(R.id.input_gift_card_pin_number);
        this.giftCardPinNumber = root.findViewById(R.id.gift_card_pin_number);
        this.btnApplyGiftCard = root.findViewById(R.id.btn_apply_gift_card);
        this.giftCardDelete = root.findViewById(R.id.gift_card_delete);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ItemGiftCardApplyInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_gift_card_apply_input_layout, root, attachToRoot, null);
    }

    @NonNull
    public static ItemGiftCardApplyInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_gift_card_apply_input_layout, null, false, null);
    }

    @NonNull
    public static ItemGiftCardApplyInputLayoutBinding bind(@NonNull View view) {
        return (ItemGiftCardApplyInputLayoutBinding) bind(null, view, R.layout.item_gift_card_apply_input_layout);
    }
}
