package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of layout shukran_add_new, the type its callers use; ShukranAddNewBindingImpl is the implementation. */
public abstract class ShukranAddNewBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final TextInputEditText etName;
    @NonNull
    public final Spinner spinnerNationality;
    @NonNull
    public final Spinner spinnerDay;
    @NonNull
    public final Spinner spinnerMonth;
    @NonNull
    public final Spinner spinnerYear;
    @NonNull
    public final TextInputLayout tilMobile;
    @NonNull
    public final com.galnoto.dorrotro.components.LmsEditText etMobile;
    @NonNull
    public final LinearLayout layoutCountryCode;
    @NonNull
    public final TextView txtCountryCode;
    @NonNull
    public final AppCompatEditText txtMobileNumber;
    @NonNull
    public final View dividerMobileNumber;
    @NonNull
    public final TextView txtShowError;
    @NonNull
    public final TextInputLayout tilAddressLine1;
    @NonNull
    public final TextInputEditText etAddressLine1;
    @NonNull
    public final TextInputLayout tilAddressLine2;
    @NonNull
    public final TextInputEditText etAddressLine2;
    @NonNull
    public final TextInputLayout tilPostbox;
    @NonNull
    public final TextInputEditText etPostbox;
    @NonNull
    public final Spinner spinnerCountry;
    @NonNull
    public final Spinner spinnerRegion;
    @NonNull
    public final Button btnCreateAccount;
    @NonNull
    public final ImageView accountFooterLogos;

    protected ShukranAddNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
        this.tilName = root.findViewById(R.id.tilName);
        this.etName = root.findViewById(R.id.etName);
        this.spinnerNationality = root.findViewById(R.id.spinnerNationality);
        this.spinnerDay = root.findViewById(R.id.spinnerDay);
        this.spinnerMonth = root.findViewById(R.id.spinnerMonth);
        this.spinnerYear = root.findViewById(R.id.spinnerYear);
        this.tilMobile = root.findViewById(R.id.tilMobile);
        this.etMobile = root.findViewById(R.id.etMobile);
        this.layoutCountryCode = root.findViewById(R.id.layoutCountryCode);
        this.txtCountryCode = root.findViewById(R.id.txt_country_code);
        this.txtMobileNumber = root.findViewById(R.id.txt_mobile_number);
        this.dividerMobileNumber = root.findViewById(R.id.divider_mobile_number);
        this.txtShowError = root.findViewById(R.id.txt_show_error);
        this.tilAddressLine1 = root.findViewById(R.id.tilAddressLine1);
        this.etAddressLine1 = root.findViewById(R.id.etAddressLine1);
        this.tilAddressLine2 = root.findViewById(R.id.tilAddressLine2);
        this.etAddressLine2 = root.findViewById(R.id.etAddressLine2);
        this.tilPostbox = root.findViewById(R.id.tilPostbox);
        this.etPostbox = root.findViewById(R.id.etPostbox);
        this.spinnerCountry = root.findViewById(R.id.spinnerCountry);
        this.spinnerRegion = root.findViewById(R.id.spinnerRegion);
        this.btnCreateAccount = root.findViewById(R.id.btnCreateAccount);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    @NonNull
    public static ShukranAddNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_add_new, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranAddNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranAddNewBinding bind(@NonNull View view) {
        return (ShukranAddNewBinding) bind(null, view, R.layout.shukran_add_new);
    }
}
