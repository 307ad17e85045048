package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;

/** Binding for layout fragment_shukran_otp_verification. */
public class FragmentShukranOtpVerificationBinding extends ShukranOtpVerificationBinding {
    @NonNull
    public final AppCompatTextView tvEnterMobileNo;
    @NonNull
    public final AppCompatTextView tvVerifySetup;
    @NonNull
    public final LinearLayout otpLayout;
    @NonNull
    public final AppCompatTextView txtShowError;
    @NonNull
    public final AppCompatTextView txtResendOTP;
    @NonNull
    public final AppCompatButton buttonVerifyOtpCode;
    @NonNull
    public final AppCompatButton buttonCancel;
    @NonNull
    public final FrameLayout accountFooterLogos;

    public FragmentShukranOtpVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvEnterMobileNo = root.findViewById(R.id.tvEnterMobileNo);
        this.tvVerifySetup = root.findViewById(R.id.tvVerifySetup);
        this.otpLayout = root.findViewById(R.id.otp_layout);
        this.txtShowError = root.findViewById(R.id.txtShowError);
        this.txtResendOTP = root.findViewById(R.id.txtResendOTP);
        this.buttonVerifyOtpCode = root.findViewById(R.id.button_verify_otp_code);
        this.buttonCancel = root.findViewById(R.id.button_cancel);
        this.accountFooterLogos = root.findViewById(R.id.accountFooterLogos);
    }

    @NonNull
    public static FragmentShukranOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_shukran_otp_verification, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentShukranOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_shukran_otp_verification, null, false, null);
    }

    @NonNull
    public static FragmentShukranOtpVerificationBinding bind(@NonNull View view) {
        return (FragmentShukranOtpVerificationBinding) bind(null, view, R.layout.fragment_shukran_otp_verification);
    }
}
