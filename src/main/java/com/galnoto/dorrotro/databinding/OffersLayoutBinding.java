package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;

/** Binding of layout offers_layout. */
public class OffersLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tbOffers;
    @NonNull
    public final ImageView ivBackOffers;
    @NonNull
    public final ImageView ivOffersSearch;
    @NonNull
    public final ImageView ivOffersBasket;
    @NonNull
    public final RecyclerView offersRecycler;
    @NonNull
    public final FrameLayout emptyView;
    @NonNull
    public final OffersLayoutEmptyBinding emptyState;

    public OffersLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tbOffers = root.findViewById(R.id.tbOffers);
        this.ivBackOffers = root.findViewById(R.id.ivBackOffers);
        this.ivOffersSearch = root.findViewById(R.id.ivOffersSearch);
        this.ivOffersBasket = root.findViewById(R.id.ivOffersBasket);
        this.offersRecycler = root.findViewById(R.id.offersRecycler);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.emptyState = OffersLayoutEmptyBinding.bind(root.findViewById(R.id.emptyState));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static OffersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.offers_layout, root, attachToRoot, null);
    }

    @NonNull
    public static OffersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OffersLayoutBinding bind(@NonNull View view) {
        return (OffersLayoutBinding) bind(null, view, R.layout.offers_layout);
    }
}
