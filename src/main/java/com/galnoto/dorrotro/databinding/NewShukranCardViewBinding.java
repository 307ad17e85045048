package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.BR;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel;
import java.io.Serializable;

/** Binding of layout new_shukran_card_view. */
public class NewShukranCardViewBinding extends ViewDataBinding {
    @NonNull
    public final LmsTextView cardHolderNameTxt;
    @NonNull
    public final LmsTextView cardNumberTxt;
    @NonNull
    public final LmsTextView tierStatusTxt;
    @NonNull
    public final LmsTextView pointsTxt;
    @NonNull
    public final AppCompatImageView barcodeImageview;

    @Nullable
    private Serializable mShukranDetails;

    public NewShukranCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.cardHolderNameTxt = root.findViewById(R.id.card_holder_name_txt);
        this.cardNumberTxt = root.findViewById(R.id.card_number_txt);
        this.tierStatusTxt = root.findViewById(R.id.tier_status_txt);
        this.pointsTxt = root.findViewById(R.id.points_txt);
        this.barcodeImageview = root.findViewById(R.id.barcode_imageview);
    }

    public void setShukranDetails(@Nullable Serializable shukranDetails) {
        this.mShukranDetails = shukranDetails;
        // The layout's expressions: the member's name, card number, tier and points.
        if (shukranDetails != null) {
            ShukranDetailsResponseModel details = (ShukranDetailsResponseModel) shukranDetails;
            cardHolderNameTxt.setText(details.getDisplayName());
            cardNumberTxt.setText(details.getCardNumber());
            tierStatusTxt.setText(details.getTierStatus());
            pointsTxt.setText(getRoot().getContext().getString(R.string.loyalty_state_points, (int) details.getPointsAvailable()));
        }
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
    public static NewShukranCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.new_shukran_card_view, root, attachToRoot, null);
    }

    @NonNull
    public static NewShukranCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewShukranCardViewBinding bind(@NonNull View view) {
        return (NewShukranCardViewBinding) bind(null, view, R.layout.new_shukran_card_view);
    }
}
