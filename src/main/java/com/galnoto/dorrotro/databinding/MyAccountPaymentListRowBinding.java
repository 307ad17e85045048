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

/** Binding for layout my_account_payment_list_row. */
public class MyAccountPaymentListRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardName;
    @NonNull
    public final TextView defaultLabel;
    @NonNull
    public final TextView setAsDefaultView;
    @NonNull
    public final TextView deleteCardView;

    public MyAccountPaymentListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.cardName = root.findViewById(R.id.cardName);
        this.defaultLabel = root.findViewById(R.id.defaultLabel);
        this.setAsDefaultView = root.findViewById(R.id.set_as_default_view);
        this.deleteCardView = root.findViewById(R.id.delete_card_view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static MyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.my_account_payment_list_row, root, attachToRoot, null);
    }

    @NonNull
    public static MyAccountPaymentListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.my_account_payment_list_row, null, false, null);
    }

    @NonNull
    public static MyAccountPaymentListRowBinding bind(@NonNull View view) {
        return (MyAccountPaymentListRowBinding) bind(null, view, R.layout.my_account_payment_list_row);
    }
}
