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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;
import java.io.Serializable;

/** Binding of layout shukran_landing_screen_fragment. */
public class ShukranLandingScreenFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton mobileNumberRadiobutton;
    @NonNull
    public final AppCompatRadioButton shukranNumberRadiobutton;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AppCompatTextView countryCodeTxt;
    @NonNull
    public final AppCompatEditText mobileShukranCardEdittext;
    @NonNull
    public final AppCompatTextView txtShowError;
    @NonNull
    public final AppCompatButton btnLinkShukranAccount;
    @NonNull
    public final AppCompatButton btnCreateAccount;
    @NonNull
    public final AppCompatButton btnCreateAccountForUnlinked;
    @NonNull
    public final AppCompatButton btnClaimShukranAccount;
    @NonNull
    public final AppCompatButton btnContactUs;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView accountFooterLogos;

    @Nullable
    private Serializable mShukranDetails;

    public ShukranLandingScreenFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mobileNumberRadiobutton = root.findViewById(R.id.mobile_number_radiobutton);
        this.shukranNumberRadiobutton = root.findViewById(R.id.shukran_number_radiobutton);
        this.relativeLayout = root.findViewById(R.id.relativeLayout);
        this.countryCodeTxt = root.findViewById(R.id.country_code_txt);
        this.mobileShukranCardEdittext = root.findViewById(R.id.mobile_shukran_card_edittext);
        this.txtShowError = root.findViewById(R.id.txtShowError);
        this.btnLinkShukranAccount = root.findViewById(R.id.btn_link_shukran_account);
        this.btnCreateAccount = root.findViewById(R.id.btn_create_account);
        this.btnCreateAccountForUnlinked = root.findViewById(R.id.btn_create_account_for_unlinked);
        this.btnClaimShukranAccount = root.findViewById(R.id.btn_claim_shukran_account);
        this.btnContactUs = root.findViewById(R.id.btn_contact_us);
        this.footer = root.findViewById(R.id.footer);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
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
    public static ShukranLandingScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_landing_screen_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranLandingScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranLandingScreenFragmentBinding bind(@NonNull View view) {
        return (ShukranLandingScreenFragmentBinding) bind(null, view, R.layout.shukran_landing_screen_fragment);
    }
}
