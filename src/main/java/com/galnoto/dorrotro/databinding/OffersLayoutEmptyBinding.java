package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout offers_layout_empty. */
public class OffersLayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    public OffersLayoutEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static OffersLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.offers_layout_empty, root, attachToRoot, null);
    }

    @NonNull
    public static OffersLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OffersLayoutEmptyBinding bind(@NonNull View view) {
        return (OffersLayoutEmptyBinding) bind(null, view, R.layout.offers_layout_empty);
    }
}
