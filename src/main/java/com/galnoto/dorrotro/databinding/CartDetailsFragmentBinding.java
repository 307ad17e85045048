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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.view.FreeShippingBarView;

/** Binds layout cart_details_fragment.xml. */
public class CartDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout basketCoordinatorLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CartTopBannerLayoutBinding outOfStockBanner;

  @NonNull
  public final CartUspStripLayoutBinding uspStripBar;

  @NonNull
  public final FreeShippingBarView freeShippingBar;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final LinearLayout emptyBasketLayout;

  @NonNull
  public final ImageView emptyBasketImage;

  @NonNull
  public final TextView emptyBasketText;

  @NonNull
  public final Button startShoppingButton;

  @NonNull
  public final OosSeeProductsLayoutBinding seeProductsBar;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final ImageView scrollToProductButton;

  @NonNull
  public final LinearLayout freeShippingNudgeLayout;

  @NonNull
  public final LinearLayout bottomViewLayout;

  @NonNull
  public final BottomviewCheckoutBinding checkoutBar;

  @NonNull
  public final BillingFooterAbBinding priceFooter;

  @NonNull
  public final Button checkoutNowButton;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final View blackOverlay;

  public CartDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.basketCoordinatorLayout = root.findViewById(R.id.basketCoordinatorLayout);
    this.rootLayout = root.findViewById(R.id.rootLayout);
    this.outOfStockBanner = CartTopBannerLayoutBinding.bind(root.findViewById(R.id.outOfStockBanner));
    this.uspStripBar = CartUspStripLayoutBinding.bind(root.findViewById(R.id.uspStripBar));
    this.freeShippingBar = root.findViewById(R.id.freeShippingBar);
    this.messageLayout = root.findViewById(R.id.messageLayout);
    this.messageText = root.findViewById(R.id.messageText);
    this.scrollView = root.findViewById(R.id.scrollView);
    this.cartRecycler = root.findViewById(R.id.cartRecycler);
    this.offersRecycler = root.findViewById(R.id.offersRecycler);
    this.emptyBasketLayout = root.findViewById(R.id.emptyBasketLayout);
    this.emptyBasketImage = root.findViewById(R.id.emptyBasketImage);
    this.emptyBasketText = root.findViewById(R.id.emptyBasketText);
    this.startShoppingButton = root.findViewById(R.id.startShoppingButton);
    this.seeProductsBar = OosSeeProductsLayoutBinding.bind(root.findViewById(R.id.seeProductsBar));
    this.bottomSpacer = root.findViewById(R.id.bottomSpacer);
    this.scrollToProductButton = root.findViewById(R.id.scrollToProductButton);
    this.freeShippingNudgeLayout = root.findViewById(R.id.free_shipping_nudge_layout);
    this.bottomViewLayout = root.findViewById(R.id.bottomViewLayout);
    this.checkoutBar = BottomviewCheckoutBinding.bind(root.findViewById(R.id.checkoutBar));
    this.priceFooter = BillingFooterAbBinding.bind(root.findViewById(R.id.priceFooter));
    this.checkoutNowButton = root.findViewById(R.id.checkoutNowButton);
    this.proceedButton = root.findViewById(R.id.proceedButton);
    this.blackOverlay = root.findViewById(R.id.blackOverlay);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static CartDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CartDetailsFragmentBinding>inflateInternal(inflater, R.layout.cart_details_fragment, root, attachToRoot, null);
  }

  @NonNull
  public static CartDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CartDetailsFragmentBinding>inflateInternal(inflater, R.layout.cart_details_fragment, null, false, null);
  }

  @NonNull
  public static CartDetailsFragmentBinding bind(@NonNull View view) {
    return (CartDetailsFragmentBinding) ViewDataBinding.bind(null, view, R.layout.cart_details_fragment);
  }
}
