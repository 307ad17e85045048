package com.galnoto.dorrotro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel;
import java.io.Serializable;

/** Binding of layout otp_verfication_completed_screen_fragment. */
public class OtpVerficationCompletedScreenFragmentBinding extends OtpVerificationCompletedBinding {

    public OtpVerficationCompletedScreenFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setShukranDetails(@Nullable Serializable shukranDetails) {
        this.mShukranDetails = shukranDetails;
        executeBindings();
    }

    @Override
    public void setShowContent(boolean showContent) {
        this.mShowContent = showContent;
        executeBindings();
    }

    /**
     * The layout's expressions, once the content shows: the account the verified code found, by its
     * holder's name, to confirm ("Yes, this is my account" where it was found by the member's mobile
     * number) or to create a new one instead; where none was found, an account with the verified
     * number, or another number.
     */
    private void executeBindings() {
        ShukranDetailsResponseModel details = (ShukranDetailsResponseModel) mShukranDetails;
        boolean found = details != null && "UNLINKED_ACCOUNT".equals(details.getAccountEnquiryStatus());
        boolean byMobile = details != null && "SMS".equalsIgnoreCase(details.getLoyaltyLinkingMode());
        int content = mShowContent && details != null ? View.VISIBLE : View.GONE;
        int foundContent = found ? content : View.GONE;
        int noAccountContent = found ? View.GONE : content;
        shukranVerifiedMessage.setVisibility(content);
        shukranVerifiedMessage.setText(found ? getRoot().getContext().getString(R.string.shukran_verified_found)
                : getRoot().getContext().getString(R.string.shukran_verified_no_account, details == null ? "" : details.getMobileNumber()));
        shukranMemberName.setText(details == null ? "" : details.getDisplayName());
        shukranMemberName.setVisibility(foundContent);
        buttonConfirmShukranAccount.setVisibility(byMobile ? View.GONE : foundContent);
        buttonThisConfirmShukranAccount.setVisibility(byMobile ? foundContent : View.GONE);
        btnCreateShukran.setVisibility(foundContent);
        btnCreateWithThisNo.setVisibility(noAccountContent);
        buttonTryAnotherNumber.setVisibility(noAccountContent);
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
