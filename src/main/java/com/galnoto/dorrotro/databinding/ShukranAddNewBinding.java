package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.applications.lifestyle.R;

/** Binding of layout shukran_add_new. */
public class ShukranAddNewBinding extends ViewDataBinding {

    @NonNull
    public final View btnCreateAccount;
    @NonNull
    public final EditText etAddressLine1;
    @NonNull
    public final EditText etAddressLine2;
    @NonNull
    public final AppCompatEditText etMobile;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPostbox;
    @NonNull
    public final View layoutCountryCode;
    @NonNull
    public final Spinner spinnerCountry;
    @NonNull
    public final Spinner spinnerDay;
    @NonNull
    public final Spinner spinnerMonth;
    @NonNull
    public final Spinner spinnerNationality;
    @NonNull
    public final Spinner spinnerRegion;
    @NonNull
    public final Spinner spinnerYear;
    @NonNull
    public final TextInputLayout tilAddressLine1;
    @NonNull
    public final TextInputLayout tilAddressLine2;
    @NonNull
    public final TextInputLayout tilMobile;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final TextInputLayout tilPostbox;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ShukranAddNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.btnCreateAccount = root.findViewById(R.id.btnCreateAccount);
        this.etAddressLine1 = root.findViewById(R.id.etAddressLine1);
        this.etAddressLine2 = root.findViewById(R.id.etAddressLine2);
        this.etMobile = root.findViewById(R.id.etMobile);
        this.etName = root.findViewById(R.id.etName);
        this.etPostbox = root.findViewById(R.id.etPostbox);
        this.layoutCountryCode = root.findViewById(R.id.layoutCountryCode);
        this.spinnerCountry = root.findViewById(R.id.spinnerCountry);
        this.spinnerDay = root.findViewById(R.id.spinnerDay);
        this.spinnerMonth = root.findViewById(R.id.spinnerMonth);
        this.spinnerNationality = root.findViewById(R.id.spinnerNationality);
        this.spinnerRegion = root.findViewById(R.id.spinnerRegion);
        this.spinnerYear = root.findViewById(R.id.spinnerYear);
        this.tilAddressLine1 = root.findViewById(R.id.tilAddressLine1);
        this.tilAddressLine2 = root.findViewById(R.id.tilAddressLine2);
        this.tilMobile = root.findViewById(R.id.tilMobile);
        this.tilName = root.findViewById(R.id.tilName);
        this.tilPostbox = root.findViewById(R.id.tilPostbox);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static ShukranAddNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShukranAddNewBinding>inflateInternal(inflater, R.layout.shukran_add_new, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranAddNewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ShukranAddNewBinding>inflateInternal(inflater, R.layout.shukran_add_new, null, false, null);
    }

    @NonNull
    public static ShukranAddNewBinding bind(@NonNull View view) {
        return (ShukranAddNewBinding) ViewDataBinding.bind(null, view, R.layout.shukran_add_new);
    }
}
