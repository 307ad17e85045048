package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;

/** Binding of layout shukran_link_state_fragment. */
public class ShukranLinkStateFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvText;
    @NonNull
    public final AppCompatButton btnTryAnotherShukranCard;
    @NonNull
    public final AppCompatButton buttonTryAnotherCard;
    @NonNull
    public final AppCompatButton linkAnotherShukranAccount;
    @NonNull
    public final AppCompatButton buttonCreateShukran;
    @NonNull
    public final AppCompatButton buttonContactUs;
    @NonNull
    public final AppCompatButton btnContactUs;
    @NonNull
    public final AppCompatButton btnGoBackToMyAccount;

    @Nullable
    private String mErrorMessage;

    public ShukranLinkStateFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvText = root.findViewById(R.id.tvText);
        this.btnTryAnotherShukranCard = root.findViewById(R.id.btn_try_another_shukran_card);
        this.buttonTryAnotherCard = root.findViewById(R.id.buttonTryAnotherCard);
        this.linkAnotherShukranAccount = root.findViewById(R.id.link_another_shukran_account);
        this.buttonCreateShukran = root.findViewById(R.id.buttonCreateShukran);
        this.buttonContactUs = root.findViewById(R.id.buttonContactUs);
        this.btnContactUs = root.findViewById(R.id.btn_contact_us);
        this.btnGoBackToMyAccount = root.findViewById(R.id.btn_go_back_to_my_account);
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
        executeBindings();
    }

    /**
     * The layout's expressions, by the status or error the screen is handed: a blocked or inactive
     * card offers another card or number and contact; a code locked after too many tries, another
     * card and contact; an account not found or not to be linked, another account or a new one; an
     * unreachable partner, contact; an account linked to another user (any other status), another
     * card or number, a new account and contact. Back to my account stays in every state.
     */
    private void executeBindings() {
        String status = mErrorMessage == null ? "" : mErrorMessage;
        boolean blocked = status.equals("BLOCKED") || status.equals("INACTIVE") || status.equals("LOCKED_CARD_ENTRY");
        boolean locked = status.equals("loyalty.otp.request.limit.exceeded") || status.equals("LOCKED_CARD_VERIFICATION");
        boolean notFound = status.equals("loyalty.data.not.found") || status.equals("loyalty.operation.not.permitted");
        boolean unreachable = status.equals("loyalty.partner.unreachable");
        boolean linkedElsewhere = !blocked && !locked && !notFound && !unreachable;
        btnTryAnotherShukranCard.setVisibility(blocked || linkedElsewhere ? View.VISIBLE : View.GONE);
        buttonTryAnotherCard.setVisibility(locked ? View.VISIBLE : View.GONE);
        linkAnotherShukranAccount.setVisibility(notFound ? View.VISIBLE : View.GONE);
        buttonCreateShukran.setVisibility(notFound || linkedElsewhere ? View.VISIBLE : View.GONE);
        buttonContactUs.setVisibility(blocked || locked ? View.VISIBLE : View.GONE);
        btnContactUs.setVisibility(unreachable || linkedElsewhere ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static ShukranLinkStateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.shukran_link_state_fragment, root, attachToRoot, null);
    }

    @NonNull
    public static ShukranLinkStateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShukranLinkStateFragmentBinding bind(@NonNull View view) {
        return (ShukranLinkStateFragmentBinding) bind(null, view, R.layout.shukran_link_state_fragment);
    }
}
