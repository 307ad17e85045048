package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.components.LmgBirthdayInputView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of layout userdetail_password_layout, the type its callers use; UserdetailPasswordLayoutBinding is the implementation. */
public abstract class UserDetailPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AccountBlueHeaderBinding toolbar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout userDetailSection;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputEditText etFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputEditText etLastName;
    @NonNull
    public final LmgBirthdayInputView dateOfBirthView;
    @NonNull
    public final CheckBox chkMale;
    @NonNull
    public final CheckBox chkFemale;
    @NonNull
    public final TextView genderError;
    @NonNull
    public final TextView tvPasswordInstruction;
    @NonNull
    public final TextInputLayout tilOldPassword;
    @NonNull
    public final TextInputEditText etOldPassword;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final TextInputEditText etNewPassword;
    @NonNull
    public final ImageView accountFooterLogos;

    protected UserDetailPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = AccountBlueHeaderBinding.bind(root.findViewById(R.id.toolbar));
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.userDetailSection = root.findViewById(R.id.userDetailSection);
        this.tilEmail = root.findViewById(R.id.tilEmail);
        this.etEmail = root.findViewById(R.id.etEmail);
        this.tilFirstName = root.findViewById(R.id.tilFirstName);
        this.etFirstName = root.findViewById(R.id.etFirstName);
        this.tilLastName = root.findViewById(R.id.tilLastName);
        this.etLastName = root.findViewById(R.id.etLastName);
        this.dateOfBirthView = root.findViewById(R.id.dateOfBirthView);
        this.chkMale = root.findViewById(R.id.chk_male);
        this.chkFemale = root.findViewById(R.id.chk_female);
        this.genderError = root.findViewById(R.id.genderError);
        this.tvPasswordInstruction = root.findViewById(R.id.tvPasswordInstruction);
        this.tilOldPassword = root.findViewById(R.id.tilOldPassword);
        this.etOldPassword = root.findViewById(R.id.etOldPassword);
        this.tilNewPassword = root.findViewById(R.id.tilNewPassword);
        this.etNewPassword = root.findViewById(R.id.etNewPassword);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    @NonNull
    public static UserDetailPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.userdetail_password_layout, root, attachToRoot, null);
    }

    @NonNull
    public static UserDetailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserDetailPasswordBinding bind(@NonNull View view) {
        return (UserDetailPasswordBinding) bind(null, view, R.layout.userdetail_password_layout);
    }
}
