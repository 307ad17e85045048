package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;

/** Binding of layout fragment_shukran_otp_verification. */
public class ShukranOtpVerificationBinding extends ViewDataBinding {

    @NonNull
    public final View accountFooterLogos;
    private boolean mIsLoading;
    @Nullable
    private String mMobileNumber;

    public ShukranOtpVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.accountFooterLogos = root.findViewById(R.id.accountFooterLogos);
    }

    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
    }

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setMobileNumber(@Nullable String mobileNumber) {
        this.mMobileNumber = mobileNumber;
    }

    @Nullable
    public String getMobileNumber() {
        return mMobileNumber;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
            return true;
        }
        if (BR.mobileNumber == variableId) {
            setMobileNumber((String) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static ShukranOtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ShukranOtpVerificationBinding>inflateInternal(inflater, R.layout.fragment_shukran_otp_verification, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ShukranOtpVerificationBinding>inflateInternal(inflater, R.layout.fragment_shukran_otp_verification, null, false, null);
    }

    @NonNull
    public static ShukranOtpVerificationBinding bind(@NonNull View view) {
        return (ShukranOtpVerificationBinding) ViewDataBinding.bind(null, view, R.layout.fragment_shukran_otp_verification);
    }
}
