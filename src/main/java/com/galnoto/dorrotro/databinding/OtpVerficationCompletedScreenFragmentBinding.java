package com.galnoto.dorrotro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.galnoto.dorrotro.BR;
import java.io.Serializable;

/** Binding of layout otp_verfication_completed_screen_fragment. */
public class OtpVerficationCompletedScreenFragmentBinding extends OtpVerificationCompletedBinding {

    public OtpVerficationCompletedScreenFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setShukranDetails(@Nullable Serializable shukranDetails) {
        this.mShukranDetails = shukranDetails;
    }

    @Override
    public void setShowContent(boolean showContent) {
        this.mShowContent = showContent;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.shukranDetails == variableId) {
            setShukranDetails((Serializable) variable);
            return true;
        }
        if (BR.showContent == variableId) {
            setShowContent((boolean) variable);
            return true;
        }
        return false;
    }
}
