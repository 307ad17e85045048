package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout view_shukran_card. */
public class ViewShukranCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardContainer;
    @NonNull
    public final ImageView imgShiny;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView textCardDetailBalanceLabel;
    @NonNull
    public final TextView textCardDetailPoints;
    @NonNull
    public final ImageView vBarCode;
    @NonNull
    public final TextView barCodeTxt;
    @NonNull
    public final LinearLayout containerDynamicData;

    public ViewShukranCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.cardContainer = root.findViewById(R.id.card_container);
        this.imgShiny = root.findViewById(R.id.img_shiny);
        this.tvUserName = root.findViewById(R.id.tv_user_name);
        this.textCardDetailBalanceLabel = root.findViewById(R.id.text_card_detail_balance_label);
        this.textCardDetailPoints = root.findViewById(R.id.text_card_detail_points);
        this.vBarCode = root.findViewById(R.id.v_bar_code);
        this.barCodeTxt = root.findViewById(R.id.bar_code_txt);
        this.containerDynamicData = root.findViewById(R.id.container_dynamic_data);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ViewShukranCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_shukran_card, root, attachToRoot, null);
    }

    @NonNull
    public static ViewShukranCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewShukranCardBinding bind(@NonNull View view) {
        return (ViewShukranCardBinding) bind(null, view, R.layout.view_shukran_card);
    }
}
