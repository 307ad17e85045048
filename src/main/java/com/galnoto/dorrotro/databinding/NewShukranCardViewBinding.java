package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;
import java.io.Serializable;

/** Binding of layout new_shukran_card_view. */
public class NewShukranCardViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView barcodeImageview;

    @Nullable
    private Serializable mShukranDetails;

    public NewShukranCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.barcodeImageview = root.findViewById(R.id.barcode_imageview);
    }

    public void setShukranDetails(@Nullable Serializable shukranDetails) {
        this.mShukranDetails = shukranDetails;
    }

    @Nullable
    public Serializable getShukranDetails() {
        return mShukranDetails;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.shukranDetails == variableId) {
            setShukranDetails((Serializable) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static NewShukranCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.new_shukran_card_view, root, attachToRoot, null);
    }

    @NonNull
    public static NewShukranCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewShukranCardViewBinding bind(@NonNull View view) {
        return (NewShukranCardViewBinding) bind(null, view, R.layout.new_shukran_card_view);
    }
}
