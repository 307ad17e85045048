package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;

/** Binding of layout payment_detail_layout. */
public class PaymentDetailBinding extends ViewDataBinding {

    @NonNull
    public final View addCardButton;
    @NonNull
    public final RecyclerView cardsList;
    @NonNull
    public final View cardsSection;
    @NonNull
    public final View emptyAddCardButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View footer;
    @NonNull
    public final Toolbar toolbar;

    public PaymentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addCardButton = root.findViewById(R.id.addCardButton);
        this.cardsList = root.findViewById(R.id.cardsList);
        this.cardsSection = root.findViewById(R.id.cardsSection);
        this.emptyAddCardButton = root.findViewById(R.id.emptyAddCardButton);
        this.emptyImage = root.findViewById(R.id.emptyImage);
        this.emptyMessage = root.findViewById(R.id.emptyMessage);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.footer = root.findViewById(R.id.footer);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PaymentDetailBinding>inflateInternal(inflater, R.layout.payment_detail_layout, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PaymentDetailBinding>inflateInternal(inflater, R.layout.payment_detail_layout, null, false, null);
    }

    @NonNull
    public static PaymentDetailBinding bind(@NonNull View view) {
        return (PaymentDetailBinding) ViewDataBinding.bind(null, view, R.layout.payment_detail_layout);
    }
}
