package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binding of layout shukran_enter_mobile_number_fragment_layout. */
public class ShukranEnterMobileNumberFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AppCompatEditText mobileShukranCardEdittext;
    @NonNull
    public final AppCompatEditText txtMobileNumber;
    @NonNull
    public final AppCompatTextView txtShowError;
    @NonNull
    public final AppCompatButton createLoyaltyAccount;
    @NonNull
    public final AppCompatButton buttonCancelRequest;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView accountFooterLogos;

    public ShukranEnterMobileNumberFragmentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.relativeLayout = root.findViewById(R.id.relativeLayout);
        this.mobileShukranCardEdittext = root.findViewById(R.id.mobile_shukran_card_edittext);
        this.txtMobileNumber = root.findViewById(R.id.txt_mobile_number);
        this.txtShowError = root.findViewById(R.id.txtShowError);
        this.createLoyaltyAccount = root.findViewById(R.id.create_loyalty_account);
        this.buttonCancelRequest = root.findViewById(R.id.button_cancel_request);
        this.footerLayout = root.findViewById(R.id.footerLayout);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ShukranEnterMobileNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_enter_mobile_number_fragment_layout, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranEnterMobileNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranEnterMobileNumberFragmentLayoutBinding bind(@NonNull View view) {
        return (ShukranEnterMobileNumberFragmentLayoutBinding) bind(null, view, R.layout.shukran_enter_mobile_number_fragment_layout);
    }
}
