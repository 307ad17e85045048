package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout address_block. */
public class AddressBlockBinding extends ViewDataBinding {

    @NonNull
    public final TextView storeAddress;
    @NonNull
    public final LinearLayout storeCard;
    @NonNull
    public final View storeExtraRow;
    @NonNull
    public final TextView storeHours;
    @NonNull
    public final TextView storeName;

    public AddressBlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.storeAddress = root.findViewById(R.id.storeAddress);
        this.storeCard = root.findViewById(R.id.storeCard);
        this.storeExtraRow = root.findViewById(R.id.storeExtraRow);
        this.storeHours = root.findViewById(R.id.storeHours);
        this.storeName = root.findViewById(R.id.storeName);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static AddressBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.address_block, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddressBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressBlockBinding bind(@NonNull View view) {
        return new AddressBlockBinding(null, view);
    }
}
