package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import java.io.Serializable;

/** Binding of layout otp_verfication_completed_screen_fragment, the type its callers use; OtpVerficationCompletedScreenFragmentBinding is the implementation. */
public abstract class OtpVerificationCompletedBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView shukranVerifiedMessage;
    @NonNull
    public final AppCompatTextView shukranMemberName;
    @NonNull
    public final AppCompatTextView shurkanAccBalTitle;
    @NonNull
    public final AppCompatTextView shukranAccountBalance;
    @NonNull
    public final AppCompatButton btnCreateShukran;
    @NonNull
    public final AppCompatButton btnCreateWithThisNo;
    @NonNull
    public final AppCompatButton buttonConfirmShukranAccount;
    @NonNull
    public final AppCompatButton buttonThisConfirmShukranAccount;
    @NonNull
    public final AppCompatButton buttonTryAnotherNumber;
    @NonNull
    public final LinearLayout accountFooter;
    @NonNull
    public final ImageView accountFooterLogos;

    @Nullable
    protected Serializable mShukranDetails;
    protected boolean mShowContent;

    protected OtpVerificationCompletedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.shukranVerifiedMessage = root.findViewById(R.id.shukran_verified_message);
        this.shukranMemberName = root.findViewById(R.id.shukran_member_name);
        this.shurkanAccBalTitle = root.findViewById(R.id.shurkan_acc_bal_title);
        this.shukranAccountBalance = root.findViewById(R.id.shukran_account_balance);
        this.btnCreateShukran = root.findViewById(R.id.btn_create_shukran);
        this.btnCreateWithThisNo = root.findViewById(R.id.btn_create_with_this_no);
        this.buttonConfirmShukranAccount = root.findViewById(R.id.button_confirm_shukran_account);
        this.buttonThisConfirmShukranAccount = root.findViewById(R.id.button_this_confirm_shukran_account);
        this.buttonTryAnotherNumber = root.findViewById(R.id.buttonTryAnotherNumber);
        this.accountFooter = root.findViewById(R.id.accountFooter);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    @Nullable
    public Serializable getShukranDetails() {
        return mShukranDetails;
    }

    public boolean getShowContent() {
        return mShowContent;
    }

    public abstract void setShukranDetails(@Nullable Serializable shukranDetails);

    public abstract void setShowContent(boolean showContent);

    @NonNull
    public static OtpVerificationCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.otp_verfication_completed_screen_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static OtpVerificationCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OtpVerificationCompletedBinding bind(@NonNull View view) {
        return (OtpVerificationCompletedBinding) bind(null, view, R.layout.otp_verfication_completed_screen_fragment);
    }
}
