package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.applications.lifestyle.R;

/** Binding of layout userdetail_password_layout. */
public class UserDetailPasswordBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox chkFemale;
    @NonNull
    public final CheckBox chkMale;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final ConstraintLayout dateOfBirthView;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etFirstName;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final View genderError;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final TextInputLayout tilOldPassword;
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView tvPasswordInstruction;
    @NonNull
    public final View userDetailSection;

    public UserDetailPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.chkFemale = root.findViewById(R.id.chk_female);
        this.chkMale = root.findViewById(R.id.chk_male);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.dateOfBirthView = root.findViewById(R.id.dateOfBirthView);
        this.etEmail = root.findViewById(R.id.etEmail);
        this.etFirstName = root.findViewById(R.id.etFirstName);
        this.etLastName = root.findViewById(R.id.etLastName);
        this.etNewPassword = root.findViewById(R.id.etNewPassword);
        this.etOldPassword = root.findViewById(R.id.etOldPassword);
        this.genderError = root.findViewById(R.id.genderError);
        this.tilEmail = root.findViewById(R.id.tilEmail);
        this.tilFirstName = root.findViewById(R.id.tilFirstName);
        this.tilLastName = root.findViewById(R.id.tilLastName);
        this.tilNewPassword = root.findViewById(R.id.tilNewPassword);
        this.tilOldPassword = root.findViewById(R.id.tilOldPassword);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvPasswordInstruction = root.findViewById(R.id.tvPasswordInstruction);
        this.userDetailSection = root.findViewById(R.id.userDetailSection);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static UserDetailPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserDetailPasswordBinding>inflateInternal(inflater, R.layout.userdetail_password_layout, root, attachToRoot, null);
    }

    @NonNull
    public static UserDetailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<UserDetailPasswordBinding>inflateInternal(inflater, R.layout.userdetail_password_layout, null, false, null);
    }

    @NonNull
    public static UserDetailPasswordBinding bind(@NonNull View view) {
        return (UserDetailPasswordBinding) ViewDataBinding.bind(null, view, R.layout.userdetail_password_layout);
    }
}
