package com.galnoto.dorrotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.applications.lifestyle.R;

/** Binds layout bottomview_checkout.xml. */
public class BottomviewCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final TextView loyaltyBalanceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView priceDetailsButton;

  @NonNull
  public final Button checkoutButton;

  public BottomviewCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.barLayout = root.findViewById(R.id.barLayout);
    this.loyaltyBalanceText = root.findViewById(R.id.loyaltyBalanceText);
    this.totalText = root.findViewById(R.id.totalText);
    this.priceDetailsButton = root.findViewById(R.id.priceDetailsButton);
    this.checkoutButton = root.findViewById(R.id.checkoutButton);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static BottomviewCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomviewCheckoutBinding>inflateInternal(inflater, R.layout.bottomview_checkout, root, attachToRoot, null);
  }

  @NonNull
  public static BottomviewCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BottomviewCheckoutBinding>inflateInternal(inflater, R.layout.bottomview_checkout, null, false, null);
  }

  @NonNull
  public static BottomviewCheckoutBinding bind(@NonNull View view) {
    return (BottomviewCheckoutBinding) ViewDataBinding.bind(null, view, R.layout.bottomview_checkout);
  }
}
