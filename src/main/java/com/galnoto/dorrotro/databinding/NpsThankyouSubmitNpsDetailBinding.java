package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout nps_thankyou_submit_nps_detail. */
public class NpsThankyouSubmitNpsDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvThankyouMessage;
    @NonNull
    public final Button btnKeepShopping;

    public NpsThankyouSubmitNpsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvThankyouMessage = root.findViewById(R.id.tvThankyouMessage);
        this.btnKeepShopping = root.findViewById(R.id.btn_keep_shopping);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static NpsThankyouSubmitNpsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.nps_thankyou_submit_nps_detail, root, attachToRoot, null);
    }

    @NonNull
    public static NpsThankyouSubmitNpsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsThankyouSubmitNpsDetailBinding bind(@NonNull View view) {
        return (NpsThankyouSubmitNpsDetailBinding) bind(null, view, R.layout.nps_thankyou_submit_nps_detail);
    }
}
