package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;

/** Binding of layout payment_detail_layout, the type its callers use; PaymentDetailLayoutBinding is the implementation. */
public abstract class PaymentDetailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout cardsSection;
    @NonNull
    public final RecyclerView cardsList;
    @NonNull
    public final Button addCardButton;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final Button emptyAddCardButton;
    @NonNull
    public final ProgressbarAndErrorsLayoutBinding progressErrorLayout;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView accountFooterLogos;

    protected PaymentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.cardsSection = root.findViewById(R.id.cardsSection);
        this.cardsList = root.findViewById(R.id.cardsList);
        this.addCardButton = root.findViewById(R.id.addCardButton);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.emptyImage = root.findViewById(R.id.emptyImage);
        this.emptyMessage = root.findViewById(R.id.emptyMessage);
        this.emptyAddCardButton = root.findViewById(R.id.emptyAddCardButton);
        this.progressErrorLayout = ProgressbarAndErrorsLayoutBinding.bind(root.findViewById(R.id.progressErrorLayout));
        this.footer = root.findViewById(R.id.footer);
        this.accountFooterLogos = root.findViewById(R.id.account_footer_logos);
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.payment_detail_layout, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentDetailBinding bind(@NonNull View view) {
        return (PaymentDetailBinding) bind(null, view, R.layout.payment_detail_layout);
    }
}
