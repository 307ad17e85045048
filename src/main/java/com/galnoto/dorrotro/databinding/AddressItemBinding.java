package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;

/** Binding of layout address_item. */
public class AddressItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout addressCard;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView defaultBadge;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView extraLineOne;
    @NonNull
    public final TextView extraLineTwo;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public AddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addressCard = root.findViewById(R.id.addressCard);
        this.container = root.findViewById(R.id.container);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.defaultBadge = root.findViewById(R.id.defaultBadge);
        this.divider = root.findViewById(R.id.divider);
        this.extraLineOne = root.findViewById(R.id.extraLineOne);
        this.extraLineTwo = root.findViewById(R.id.extraLineTwo);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.titleText = root.findViewById(R.id.titleText);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.address_item, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View view) {
        return new AddressItemBinding(null, view);
    }
}
