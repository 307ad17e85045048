package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel;
import java.io.Serializable;

/** Binding of layout shukran_landing_screen_fragment. */
public class ShukranLandingScreenFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView shukranMemberName;
    @NonNull
    public final AppCompatTextView shukranLandingMessage;
    @NonNull
    public final AppCompatRadioButton mobileNumberRadiobutton;
    @NonNull
    public final AppCompatRadioButton shukranNumberRadiobutton;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AppCompatTextView countryCodeTxt;
    @NonNull
    public final AppCompatEditText mobileShukranCardEdittext;
    @NonNull
    public final AppCompatTextView txtShowError;
    @NonNull
    public final AppCompatButton btnLinkShukranAccount;
    @NonNull
    public final AppCompatButton btnCreateAccount;
    @NonNull
    public final AppCompatButton btnCreateAccountForUnlinked;
    @NonNull
    public final AppCompatButton btnClaimShukranAccount;
    @NonNull
    public final AppCompatButton btnContactUs;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView accountFooterLogos;

    @Nullable
    private Serializable mShukranDetails;

    public ShukranLandingScreenFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.shukranMemberName = root.findViewById(R.id.shukran_member_name);
        this.shukranLandingMessage = root.findViewById(R.id.shukran_landing_message);
        this.mobileNumberRadiobutton = root.findViewById(R.id.mobile_number_radiobutton);
        this.shukranNumberRadiobutton = root.findViewById(R.id.shukran_number_radiobutton);
        this.relativeLayout = root.findViewById(R.id.relativeLayout);
        this.countryCodeTxt = root.findViewById(R.id.country_code_txt);
        this.mobileShukranCardEdittext = root.findViewById(R.id.mobile_shukran_card_edittext);
        this.txtShowError = root.findViewById(R.id.txtShowError);
        this.btnLinkShukranAccount = root.findViewById(R.id.btn_link_shukran_account);
        this.btnCreateAccount = root.findViewById(R.id.btn_create_account);
        this.btnCreateAccountForUnlinked = root.findViewById(R.id.btn_create_account_for_unlinked);
        this.btnClaimShukranAccount = root.findViewById(R.id.btn_claim_shukran_account);
        this.btnContactUs = root.findViewById(R.id.btn_contact_us);
        this.footer = root.findViewById(R.id.footer);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    public void setShukranDetails(@Nullable Serializable shukranDetails) {
        this.mShukranDetails = shukranDetails;
        executeBindings();
    }

    /**
     * The layout's expressions: the name of the account found for the user's details; claiming it
     * where it is the user's to claim, a new account and contact where another user holds it, else
     * creating one. Linking by mobile or card number stays in every state.
     */
    private void executeBindings() {
        ShukranDetailsResponseModel details = (ShukranDetailsResponseModel) mShukranDetails;
        String enquiry = details == null ? "" : details.getAccountEnquiryStatus();
        boolean found = "UNLINKED_ACCOUNT".equals(enquiry);
        boolean linkedElsewhere = "LINKED_ACCOUNT".equals(enquiry);
        String name = details == null ? "" : details.getDisplayName();
        shukranMemberName.setText(name);
        shukranMemberName.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        shukranLandingMessage.setText(found ? R.string.shukran_landing_found
                : linkedElsewhere ? R.string.shukran_landing_linked_elsewhere : R.string.shukran_landing_link);
        btnClaimShukranAccount.setVisibility(found ? View.VISIBLE : View.GONE);
        btnCreateAccount.setVisibility(found || linkedElsewhere ? View.GONE : View.VISIBLE);
        btnCreateAccountForUnlinked.setVisibility(linkedElsewhere ? View.VISIBLE : View.GONE);
        btnContactUs.setVisibility(linkedElsewhere ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Serializable getShukranDetails() {
        return mShukranDetails;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.shukranDetails == variableId) {
            setShukranDetails((Serializable) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static ShukranLandingScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_landing_screen_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranLandingScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranLandingScreenFragmentBinding bind(@NonNull View view) {
        return (ShukranLandingScreenFragmentBinding) bind(null, view, R.layout.shukran_landing_screen_fragment);
    }
}
