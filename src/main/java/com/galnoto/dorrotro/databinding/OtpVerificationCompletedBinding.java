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

/** Binding of layout otp_verfication_completed_screen_fragment. */
public class OtpVerificationCompletedBinding extends ViewDataBinding {

    @NonNull
    public final View accountFooter;
    private boolean mShowContent;
    @Nullable
    private Object mShukranDetails;

    public OtpVerificationCompletedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.accountFooter = root.findViewById(R.id.accountFooter);
    }

    public void setShowContent(boolean showContent) {
        this.mShowContent = showContent;
    }

    public boolean getShowContent() {
        return mShowContent;
    }

    public void setShukranDetails(@Nullable Object shukranDetails) {
        this.mShukranDetails = shukranDetails;
    }

    @Nullable
    public Object getShukranDetails() {
        return mShukranDetails;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showContent == variableId) {
            setShowContent((boolean) variable);
            return true;
        }
        if (BR.shukranDetails == variableId) {
            setShukranDetails((Object) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static OtpVerificationCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OtpVerificationCompletedBinding>inflateInternal(inflater, R.layout.otp_verfication_completed_screen_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static OtpVerificationCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OtpVerificationCompletedBinding>inflateInternal(inflater, R.layout.otp_verfication_completed_screen_fragment, null, false, null);
    }

    @NonNull
    public static OtpVerificationCompletedBinding bind(@NonNull View view) {
        return (OtpVerificationCompletedBinding) ViewDataBinding.bind(null, view, R.layout.otp_verfication_completed_screen_fragment);
    }
}
